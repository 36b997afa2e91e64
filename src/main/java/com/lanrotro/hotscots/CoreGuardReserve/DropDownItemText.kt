/*
 * Renders one dropdown option's label as medium-weight 14sp Material 3 text, used by both the
 * office and latrine space menus.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun DropDownItemText(displayText: String) {
    Text(
        text = displayText,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
    )
}
