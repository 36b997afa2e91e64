/*
 * Overwrites reportedPostsKey with reportedPosts. A member with the same signature on
 * DataStoreViewModel would take precedence over this extension.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

@Suppress("ExtensionShadowedByMember")
fun DataStoreViewModel.updateReportedPosts(preferences: MutablePreferences, reportedPosts: Set<String>) {
    preferences.set(reportedPostsKey, reportedPosts)
}
