package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows resetting the donation launch counter.
 * @param preferences The mutable preferences to reset.
 */
fun DataStoreViewModel.resetDonationLaunchCount(
    preferences: MutablePreferences
): Unit {
    // Zeroes the counter, so a later increment from zero stores 1.
    preferences[donationLaunchCountKey] = 0
}
