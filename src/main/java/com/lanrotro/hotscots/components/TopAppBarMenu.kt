/*
 * Shows a three-dot icon button that toggles a dropdown holding caller-supplied items. The open
 * flag lives in remembered local state, so each call site keeps its own open or closed status.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun OverflowMenu(content: @Composable () -> Unit) {
    // remember keeps the flag across recompositions; without it, each redraw would reset the menu
    // to closed.
    var expanded by remember { mutableStateOf(false) }

    IconButton(onClick = { expanded = !expanded }) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "Localized description"
        )
    }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false }
    ) {
        content()
    }
}
