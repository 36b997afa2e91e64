/*
 * Builds a fixed, ordered list of settings entries, each pairing a label with its own SettingType
 * and a distinct route string.
 */
package com.lanrotro.hotscots.coreSettings

val settingsData = listOf(
    Settings("Options", SettingType.Options, "settingsOptions"),
    Settings("About", SettingType.About, "settingsAbout"),
    Settings("Thanks", SettingType.Thanks, "settingsThanks"),
    Settings("Support", SettingType.Support, "settingsSupport"),
    Settings("Partners & Resources", SettingType.PartnersResources, "settingsPartnersResources")
)
