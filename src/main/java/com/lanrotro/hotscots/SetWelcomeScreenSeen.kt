package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * I am a class extension that lets users set / save welcome screen preference value
 * @param preferences The preferences in which the welcome screen flag is set to true
 */
fun DataStoreViewModel.setWelcomeScreenSeen(preferences: MutablePreferences): Unit {
    // Sets the flag that OnBoardingCompletedCollector reads to report onboarding as completed.
    preferences[welcomeScreenKey] = true
}
