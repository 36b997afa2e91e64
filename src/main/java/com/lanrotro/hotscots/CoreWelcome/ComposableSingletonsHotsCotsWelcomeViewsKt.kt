/*
 * Holds reusable composable lambdas: two RowScope bodies for button labels ("Continue" through
 * ButtonText, and "More Info" in Medium 16sp Gilroy), and a pair that places HotsCotsWelcomeView
 * for the Hots type inside a Scaffold.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

internal object `ComposableSingletons$HotsCotsWelcomeViewsKt` {
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        ButtonText("Continue")
    }

    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("More Info",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp)
    }

    /**
     * The padding the Scaffold passes in goes unused, and the welcome view gets both of its
     * callbacks as no-ops.
     */
    val `lambda-3`: @Composable (PaddingValues) -> Unit = { padding ->
        HotsCotsWelcomeView(LandingPageType.Hots, {}, {})
    }

    val `lambda-4`: @Composable () -> Unit = {
        Scaffold(content = `lambda-3`)
    }
}
