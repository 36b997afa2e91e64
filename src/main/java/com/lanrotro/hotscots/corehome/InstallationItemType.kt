/*
 * Returns null for every index, but reading items[index] still throws when out of range.
 */
package com.lanrotro.hotscots.corehome

private class InstallationItemType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
