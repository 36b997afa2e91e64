/*
 * Draws one dropdown row label at 14sp with medium weight. This is the same styling the inline
 * dropdowns use for their rows.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun LodgingBilletingSpaceMenuItemText(displayText: String){
    Text(
        text = displayText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
