/*
 * Writes helpfulPost under helpfulGuardReserveKey, replacing the stored set outright rather than
 * merging with it.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.updateHelpfulGuardReservePosts(preferences: MutablePreferences, helpfulPost: Set<String>) {
    preferences.set(helpfulGuardReserveKey, helpfulPost)
}
