/*
 * Renders a button label as 16sp semibold text in gilroyFontFamily, so every button using it
 * shares one label style.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun ButtonText(text: String) {
    Text(
        text = text,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = gilroyFontFamily,
    )
}
