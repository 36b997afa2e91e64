/*
 * Supplies shared composable lambdas for a profile screen: a "Profile" title wrapped by a centered
 * top app bar, and two ButtonText labels. The title lambda is consumed by the bar lambda, while
 * the two label lambdas stand alone.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsProfileViewV2Kt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        @Composable {
            Text(
                text = "Profile",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

    @JvmField
    val lambda_2: @Composable () -> Unit =
        @Composable {
            CenterAlignedTopAppBar(
                title = lambda_1,
            )
        }

    /**
     * The RowScope receiver matches the content type that Material3 Button takes, so this lambda
     * and lambda_4 can go straight into a button's content slot. Each passes its fixed string to
     * ButtonText.
     */
    @JvmField
    val lambda_3: @Composable RowScope.() -> Unit =
        @Composable {
            ButtonText("File ICE Report")
        }

    @JvmField
    val lambda_4: @Composable RowScope.() -> Unit =
        @Composable {
            ButtonText("Get Started")
        }
}
