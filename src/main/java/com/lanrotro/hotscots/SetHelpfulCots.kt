package com.lanrotro.hotscots

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Allows setting the helpful cots set.
 * @param preferences The mutable preferences to set.
 * @param helpfulCots The set of helpful cot strings.
 */
fun DataStoreViewModel.setHelpfulCots(
    preferences: MutablePreferences,
    helpfulCots: Set<String>
): Unit {
    // Replaces the whole stored set, so entries missing from helpfulCots are dropped.
    preferences[helpfulCotsKey] = helpfulCots
}
