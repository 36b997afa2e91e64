/*
 * Suspending read of whether the what's-new view should appear.
 */
package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

suspend fun fetchShowWhatsNew(dataStoreVM: DataStoreViewModel): Boolean {
    return dataStoreVM.shouldShowWhatsNew()
}
