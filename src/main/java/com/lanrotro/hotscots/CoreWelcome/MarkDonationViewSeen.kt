package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

// Records that the donation view has been seen.
suspend fun markDonationViewSeen(dataStoreVM: DataStoreViewModel) {
    // Suspends the caller until hasSeenDonationView returns.
    dataStoreVM.hasSeenDonationView()
}
