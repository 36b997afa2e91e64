/*
 * Keeps two title-and-top-bar pairs of shared composable lambdas for profile screens, one titled
 * "Liked Posts" and one "Manage Posts". Each bar lambda reads its title lambda from this object
 * when it is composed, so each title's text style is defined in one place.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsProfileViewKt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        @Composable {
            Text(
                text = "Liked Posts",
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

    @JvmField
    val lambda_3: @Composable () -> Unit =
        @Composable {
            Text(
                text = "Manage Posts",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

    /**
     * Uses lambda_3, not lambda_1, so this bar shows "Manage Posts".
     */
    @JvmField
    val lambda_4: @Composable () -> Unit =
        @Composable {
            CenterAlignedTopAppBar(
                title = lambda_3,
            )
        }
}
