/*
 * Turns an (index, item) key function into one taking only an index, looking up the item first.
 */
package com.lanrotro.hotscots.corehome

internal class InstallationItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
