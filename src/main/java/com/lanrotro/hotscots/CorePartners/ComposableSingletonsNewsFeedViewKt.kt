/*
 * Holds ready-built composable lambdas for a news feed screen as single shared instances, so
 * callers pass the same object on every composition. The title text lambda feeds the centered top
 * app bar lambda, and the third lambda just renders NewsFeedView.
 */
package com.lanrotro.hotscots.CorePartners

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsNewsFeedViewKt {
    @JvmField
    val lambda_1: @Composable () -> Unit =
        @Composable {
            // Long titles are cut to one line ending in an ellipsis rather than wrapping inside
            // the bar.
            Text(
                text = "H&C News",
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
            NewsFeedView()
        }
}
