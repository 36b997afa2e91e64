/*
 * Composable with no UI: on first composition it calls onDismiss(false, false) exactly once.
 */
package com.lanrotro.hotscots.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AddPostDetailsSheet(
    onDismiss: (Boolean, Boolean) -> Unit
) {
    // The Unit key means the effect won't rerun on recomposition.
    LaunchedEffect(Unit) {
        onDismiss(false, false)
    }

}
