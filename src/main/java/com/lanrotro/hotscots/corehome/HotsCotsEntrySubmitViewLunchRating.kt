/*
 * Shows the lunch star rating from a shared int state and writes each new rating the user picks
 * back into that state.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.domain.model.MealType

internal class HotsCotsEntrySubmitViewLunchRating(private val lunchRating: MutableIntState) {
    @Composable
    fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Remembered once, so recomposition never hands StarRating a new lambda.
        val onRatingChange = remember { { rating: Int -> lunchRating.intValue = rating } }
        StarRating(MealType.LUNCH.value, lunchRating.intValue, false, onRatingChange)
    }
}
