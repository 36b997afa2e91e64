package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows showing the donation launch view.
 * @param preferences The mutable preferences to modify.
 */
fun DataStoreViewModel.showDonationLaunchView(
    preferences: MutablePreferences
): Unit {
    // Sets the key that hideDonationLaunchView sets to false.
    preferences[shouldShowDonationLaunchViewKey] = true
}
