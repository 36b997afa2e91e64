package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows hiding the donation launch view.
 * @param preferences The mutable preferences to modify.
 */
fun DataStoreViewModel.hideDonationLaunchView(
    preferences: MutablePreferences
): Unit {
    // Stores an explicit false rather than removing the key.
    preferences[shouldShowDonationLaunchViewKey] = false
}
