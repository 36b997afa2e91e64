/*
 * Holds one reusable composable that shows LandingPageView with an empty callback.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$FirstRunViewKt` {
    val `lambda-1`: @Composable () -> Unit = {
        LandingPageView {}
    }
}
