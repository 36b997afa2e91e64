/*
 * Section heading that reads Installations, at 16sp medium weight in gilroyFontFamily.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun InstallationsTitle() {
    // With maxLines set to 1 and Ellipsis overflow, the heading stays on one line and over-long
    // text ends in an ellipsis instead of wrapping.
    Text(
        "Installations",
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = gilroyFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
