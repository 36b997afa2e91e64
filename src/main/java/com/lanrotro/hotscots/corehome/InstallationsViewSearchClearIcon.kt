/*
 * Draws a clear icon whose tap acts on search state owned by the caller, who sees each change
 * through the shared MutableState objects.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun InstallationsViewSearchClearIcon(
    searchText: MutableState<String>,
    searchActive: MutableState<Boolean>
) {
    Icon(
        modifier = Modifier.clickable {
            // An empty query closes the search; otherwise the query is cleared first
            if (searchText.value.isEmpty()) {
                // Reached on the second tap, once the text is already empty.
                searchActive.value = false
            } else {
                // searchActive stays true here, so closing the search needs another tap.
                searchText.value = ""
            }
        },
        imageVector = Icons.Rounded.Clear,
        contentDescription = null,
    )
}
