/*
 * Draws a single-line, medium-weight 16sp title that puts "Liked " before topBarTitle, so "Cots"
 * shows as "Liked Cots", cut off with an ellipsis when too long.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

class ManageHelpfulEntryTitle(private val topBarTitle: String) {
    @Composable
    operator fun invoke() {
        Text("Liked ${topBarTitle}", fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
