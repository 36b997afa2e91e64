/*
 * Settings entry: a title and vector icon, compared by value.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.ui.graphics.vector.ImageVector

data class SettingModel(
    val title: String,
    val icon: ImageVector
)
