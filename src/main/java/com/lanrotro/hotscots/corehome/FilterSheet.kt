/*
 * Shows the filter bottom sheet for the given view model, and its dismiss handler only hides the
 * sheet.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.components.FilterBottomSheet

@Composable
fun AnimatedVisibilityScope.FilterSheet(
    filterViewModel: FilterViewModel
) {
    // Remember a stable dismiss handler that hides the filter sheet
    val onDismiss = remember(filterViewModel) {
        {
            // Dismissing only clears the visibility flag; an applied filter stays in place.
            filterViewModel.showFilterSheet.value = false
        }
    }

    // The view model is passed positionally, and the remembered handler keeps the same lambda
    // until the view model instance changes.
    FilterBottomSheet(
        filterViewModel,
        onDismiss = onDismiss
    )
}
