/*
 * Draws one lazy grid cell as 12sp normal-weight Gilroy text, reading its value from the shared
 * item list by index.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

class ItemsIndexedItem(
    private val items: List<Any?>
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        Text(
            text = items[index] as String,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp
        )
    }
}
