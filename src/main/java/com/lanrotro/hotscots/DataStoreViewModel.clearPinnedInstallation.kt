/*
 * Clears the pinned installation by writing an empty string, which leaves the key present rather
 * than removing it.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.clearPinnedInstallation(preferences: MutablePreferences) {
            preferences.set(pinnedInstallation, "")
}
