/*
 * Maps a list index to the key computed for that list item.
 */
package com.lanrotro.hotscots.coreSettings

private class ItemsKeyMapper(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any
{
    override fun invoke(index: Int): Any = key(items[index])
}
