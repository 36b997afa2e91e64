package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows setting the user's profile ID.
 * @param preferences The mutable preferences to set.
 * @param id The user profile ID string.
 */
fun DataStoreViewModel.setUserProfileId(
    preferences: MutablePreferences,
    id: String
): Unit {
    // Overwrites any earlier ID; the string is stored as given, without checks.
    preferences[userProfileIDKey] = id
}
