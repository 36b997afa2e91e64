/*
 * Turns a content type lambda for each feed item into a lookup by list index.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.HomeFeedModel

class ContentTypeItems(
    val contentType: (HomeFeedModel)->Any?,
    val items: List<HomeFeedModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
