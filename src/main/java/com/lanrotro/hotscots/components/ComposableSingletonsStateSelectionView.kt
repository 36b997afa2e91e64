/*
 * Holds fixed composable lambdas for the state selection view: two LetterIcon calls, a GLabel
 * call, and row content that shows a "Select a state" prompt in the theme's primary color with the
 * Gilroy font.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

object ComposableSingletonsStateSelectionView {
    /**
     * Uses the same key as lambda_2, so the two differ only in isSelected.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LetterIcon(key = "WV", isSelected = false)
    }

    internal val lambda_2: @Composable () -> Unit = {
        LetterIcon(key = "WV", isSelected = true)
    }

    internal val lambda_3: @Composable () -> Unit = {
        GLabel()
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            "Select a state",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = gilroyFontFamily
        )
    }
}
