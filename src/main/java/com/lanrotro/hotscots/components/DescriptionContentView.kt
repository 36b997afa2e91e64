/*
 * Shows a fixed Description heading over the given details, with the details smaller, lighter and
 * indented 15dp from the start edge.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun DescriptionContentView(details: String) {
    // No Column wraps these two Texts, so how they stack comes from whatever layout the caller
    // places this in.
    Text(
        text = "Description",
        modifier = Modifier.padding(bottom = 13.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = gilroyFontFamily
    )

    Text(
        text = details,
        modifier = Modifier.padding(start = 15.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = gilroyFontFamily
    )
}
