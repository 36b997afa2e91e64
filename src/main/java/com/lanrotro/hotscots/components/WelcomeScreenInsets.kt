/*
 * Composable provider for welcome screen window insets: a 50 dp top inset, other sides zero.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val WelcomeScreenInsets: @Composable () -> WindowInsets = { WindowInsets(top = 50.dp) }
