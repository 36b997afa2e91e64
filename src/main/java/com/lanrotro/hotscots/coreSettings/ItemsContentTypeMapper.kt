/*
 * Maps a list index to the content type computed for that list item.
 */
package com.lanrotro.hotscots.coreSettings

private class ItemsContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
