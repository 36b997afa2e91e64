/*
 * Returns null for every index after reading items[index], which throws when the index is out of
 * range.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.domain.model.MealType

class HotsCotsEntrySubmitViewItemType(private val items: List<MealType>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        this.items[index]
        return null
    }
}
