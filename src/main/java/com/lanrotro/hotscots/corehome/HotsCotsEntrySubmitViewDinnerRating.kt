/*
 * Shows the dinner star rating from a shared int state and stores each rating the user picks back
 * into that state.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.domain.model.MealType

internal class HotsCotsEntrySubmitViewDinnerRating(private val dinnerRating: MutableIntState) {
    @Composable
    fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Remembered once, so recomposition never hands StarRating a new lambda.
        val onRatingChange = remember { { rating: Int -> dinnerRating.intValue = rating } }
        StarRating(MealType.DINNER.value, dinnerRating.intValue, false, onRatingChange)
    }
}
