/*
 * Generic version of ContentTypeItems that works on items of any type.
 */
package com.lanrotro.hotscots.corehome

class ContentTypeItems2<T>(val contentType: (T)->Any?, val items: List<T>): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
