package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Passes through the data store's answer on showing what's new.
 */
suspend fun entryRootNavView4Fetch1(dataStoreVM: DataStoreViewModel): Boolean {
    val result = dataStoreVM.shouldShowWhatsNew()

    return result
}
