/*
 * Turns a key function over index and item into a key lookup by index alone over the held list.
 */
package com.lanrotro.hotscots.corehome

class ItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
): (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
