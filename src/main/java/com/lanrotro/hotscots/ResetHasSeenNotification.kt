package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Resets the has-seen-notification bool flag to false
 * @param preferences The app preferences
 */
fun DataStoreViewModel.resetHasSeenNotification(
    preferences: MutablePreferences
): Unit {
    // Keeps the key present with false, so reads are not null.
    preferences[hasSeenNotificationViewKey] = false
}
