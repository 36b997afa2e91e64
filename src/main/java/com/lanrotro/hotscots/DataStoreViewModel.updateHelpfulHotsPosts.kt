/*
 * Stores helpfulHots under helpfulHotsKey in the given preferences, overwriting any earlier set.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.updateHelpfulHotsPosts(preferences: MutablePreferences, helpfulHots: Set<String>) {
    preferences.set(helpfulHotsKey, helpfulHots)
}
