/*
 * Shows the breakfast star rating from a shared int state and writes each new rating back into
 * that same state, so every reader of it sees the change.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.domain.model.MealType

internal class HotsCotsEntrySubmitViewBreakfastRating(private val breakfastRating: MutableIntState) {
    @Composable
    fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // remember keeps one lambda across recompositions, so StarRating gets a stable callback.
        val onRatingChange = remember { { rating: Int -> breakfastRating.intValue = rating } }
        StarRating(MealType.BREAKFAST.value, breakfastRating.intValue, false, onRatingChange)
    }
}
