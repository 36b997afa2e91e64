package com.lanrotro.hotscots.coreSettings

/**
 * Only Options, About, Thanks, Support and PartnersResources have entries in settingsData.
 */
enum class SettingType{ManageHots, ManageCots, Options, FeatureRequest, About, Thanks, Support, Reset, PartnersResources}
