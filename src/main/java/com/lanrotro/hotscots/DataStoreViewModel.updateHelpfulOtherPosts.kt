/*
 * Overwrites the set under helpfulOtherFacilityKey with helpfulOther, so callers must pass the
 * full set, not only additions.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.updateHelpfulOtherPosts(preferences: MutablePreferences, helpfulOther: Set<String>) {
    preferences.set(helpfulOtherFacilityKey, helpfulOther)
}
