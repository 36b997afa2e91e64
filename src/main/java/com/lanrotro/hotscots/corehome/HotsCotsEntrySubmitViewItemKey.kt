/*
 * Adapts a key function to an index-only lookup: index 2 calls key(2, items[2]).
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.MealType

class HotsCotsEntrySubmitViewItemKey(private val key: (Int, MealType) -> Any, private val items: List<MealType>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.key(index, this.items[index])
    }
}
