/*
 * Composable provider for add-post details window insets: a 50 dp top inset, zero elsewhere.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val AddPostDetailsInsets: @Composable () -> WindowInsets = { WindowInsets(top = 50.dp) }
