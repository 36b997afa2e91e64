/*
 * Draws the label of one dropdown item: displayText in 14sp medium-weight text, the same style
 * that OptionalDropDownBoxContent applies inline to its menu items.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text content composable of OptionalDropDown's DropdownMenuItem.
 */
class OptionalDropDownItemText(
    private val displayText: String
) {
    @Composable
    fun Content() {
        Text(
            text = displayText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
