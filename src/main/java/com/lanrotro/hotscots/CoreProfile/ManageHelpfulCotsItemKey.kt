/*
 * Builds each lazy-list key by passing the index and its item to key.
 */
package com.lanrotro.hotscots.CoreProfile

class ManageHelpfulCotsItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = this.key(index, this.items[index])
}
