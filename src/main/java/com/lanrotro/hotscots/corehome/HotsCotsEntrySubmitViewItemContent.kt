/*
 * Draws one lazy-list cell by taking the meal at the given index and showing it as a chip with the
 * current selection and a toggle.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.domain.model.MealType

class HotsCotsEntrySubmitViewItemContent(private val items: List<MealType>, private val selectedMeals: MutableState<List<MealType>>) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val type = this.items[index]
        // Reading the value here makes this cell recompose whenever the selection changes.
        val selected = this.selectedMeals.value
        // Remembered per cell, so the toggle keeps the same selectedMeals state the cell reads.
        val onToggle = remember { HotsCotsEntrySubmitViewMealTypeToggle(this.selectedMeals) }
        MealTypeChip(type, selected, onToggle)
    }
}
