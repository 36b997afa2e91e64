/*
 * Holds a single RowScope composable that shows the "Continue" label through ButtonText, for use
 * as button content.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.components.ButtonText

internal object `ComposableSingletons$LandingPageViewKt` {
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        ButtonText("Continue")
    }
}
