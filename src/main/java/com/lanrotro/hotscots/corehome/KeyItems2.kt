/*
 * Generic version of KeyItems that works on items of any type.
 */
package com.lanrotro.hotscots.corehome

class KeyItems2<T>(val key: (T)->Any, val items: List<T>): Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
