/*
 * Reads the stored profile name and returns an empty string when none is stored.
 */
package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

suspend fun fetchUserProfileName(dataStoreVM: DataStoreViewModel): String {
    return dataStoreVM.getUserProfileName() ?: ""
}
