/*
 * Holds one settings entry: its display label, SettingType and route string.
 */
package com.lanrotro.hotscots.coreSettings

data class Settings(val name: String, val type: SettingType, val route: String)
