/*
 * Chooses the filter button's icon from whether a filter is applied.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.FilterManager.FilterViewModel

@Composable
fun FilterIcon(
    filterViewModel: FilterViewModel) {

    val hasFilter = filterViewModel.filterApplied

    Icon(
        imageVector = if (hasFilter.value) Icons.Rounded.Cancel else Icons.Rounded.FilterList,
        contentDescription = "Filter box"
    )
}
