/*
 * Small Unpin caption at 12sp, normal weight, in gilroyFontFamily, the counterpart of the Pin
 * label.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * The AnimatedVisibilityScope receiver limits callers to AnimatedVisibility or AnimatedContent
 * content, though the body never uses the scope.
 */
@Composable
fun AnimatedVisibilityScope.InstallationUnpinLabel() {
    Text(
        "Unpin",
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = gilroyFontFamily
    )
}
