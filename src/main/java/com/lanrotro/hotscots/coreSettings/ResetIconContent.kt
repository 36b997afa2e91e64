/*
 * Composable callable that draws the given settings item's icon with a fixed reset-screen content
 * description.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class ResetIconContent(private val item: SettingModel) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = item.icon,
            contentDescription = "reset welcome screen icon"
        )
    }
}
