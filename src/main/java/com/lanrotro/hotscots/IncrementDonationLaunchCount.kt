package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows incrementing the donation launch counter.
 * @param preferences The mutable preferences to update.
 * @param currentCount The current count value.
 */
fun DataStoreViewModel.incrementDonationLaunchCount(
    preferences: MutablePreferences,
    currentCount: Int
): Unit {
    // Counts from the value passed in, not the stored one: currentCount 4 stores 5.
    preferences[donationLaunchCountKey] = currentCount + 1
}
