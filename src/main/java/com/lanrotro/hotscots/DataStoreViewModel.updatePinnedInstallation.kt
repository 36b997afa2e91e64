/*
 * Saves installation under pinnedInstallation, the same key that clearPinnedInstallation sets to
 * an empty string.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.updatePinnedInstallation(preferences: MutablePreferences, installation: String) {
    preferences.set(pinnedInstallation, installation)
}
