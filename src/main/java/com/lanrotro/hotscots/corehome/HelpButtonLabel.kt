/*
 * Renders the fixed Help caption through ButtonText, and must be called inside a Row scope.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.components.ButtonText

@Composable
fun RowScope.HelpButtonLabel() {
    ButtonText("Help")
}
