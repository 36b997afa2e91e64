package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

suspend fun fetchUserProfileName(dataStoreVM: DataStoreViewModel): String {
    val result = dataStoreVM.getUserProfileName()

    // A missing name becomes an empty string, so callers never get null.
    return result ?: ""
}
