package com.lanrotro.hotscots.coreSettings

/**
 * Only Options, About, Thanks and Support have entries in settingsData.
 */
enum class SettingType{ManageHots, ManageCots, Options, FeatureRequest, About, Thanks, Support, Reset}
