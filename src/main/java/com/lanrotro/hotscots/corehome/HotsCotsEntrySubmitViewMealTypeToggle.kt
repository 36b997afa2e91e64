package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.domain.model.MealType

// Adds the meal to the selection, or removes it if already selected.
internal class HotsCotsEntrySubmitViewMealTypeToggle(private val selectedMeals: MutableState<List<MealType>>) : (MealType) -> Unit {
    override fun invoke(it: MealType) {
        if (this.selectedMeals.value.contains(it)) {
            // The state observes the assignment of a new list. minus drops only the first matching
            // entry.
            this.selectedMeals.value = this.selectedMeals.value - it
        } else {
            this.selectedMeals.value = this.selectedMeals.value + it
        }
    }
}
