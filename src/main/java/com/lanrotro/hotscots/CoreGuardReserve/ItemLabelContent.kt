/*
 * Draws a dropdown row's label as medium-weight 14sp text, so all rows share one style.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun ItemLabelContent(
    displayText: String
) {
    androidx.compose.material3.Text(
        text = displayText,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        fontSize = 14.sp
    )
}
