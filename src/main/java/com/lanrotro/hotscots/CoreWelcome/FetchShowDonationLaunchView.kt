/*
 * Suspending read of whether the donation launch view should appear.
 */
package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

suspend fun fetchShowDonationLaunchView(dataStoreVM: DataStoreViewModel): Boolean {
    return dataStoreVM.shouldShowDonationLaunchView()
}
