package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Clears the stored user profile ID by setting it to an empty string.
 * @param preferences The existing app preferences, needed to update
 */
fun DataStoreViewModel.clearUserProfileId(preferences: MutablePreferences): Unit {
    // Writes a value instead of removing the key, so a later read is never null.
    preferences[userProfileIDKey] = ""
}
