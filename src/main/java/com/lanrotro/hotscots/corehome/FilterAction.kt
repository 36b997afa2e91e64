/*
 * Draws the filter toolbar button: a click clears an applied filter, or else prepares location
 * counts and toggles the filter sheet.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel

@Composable
fun RowScope.FilterAction(
    filterViewModel: FilterViewModel,
    installationFilter: List<HomeFeedModel>?
) {
    // Remember click handler to avoid unnecessary recompositions
    val onFilterClick = remember(filterViewModel, installationFilter) {
        {
            // The flag is read at click time, so an applied filter is cleared and the sheet is
            // left as it is.
            if (filterViewModel.filterApplied.value) {
                filterViewModel.resetFilter()
            } else if (installationFilter != null) {
                filterViewModel.getLocationCountsForData(installationFilter)
                // With no filter and a null list, the click does nothing; otherwise counts are
                // requested before the sheet flag flips.
                filterViewModel.showFilterSheet.value = !filterViewModel.showFilterSheet.value
            }
        }
    }

    IconButton(onClick = onFilterClick) {
        FilterIcon(filterViewModel = filterViewModel)
    }
}
