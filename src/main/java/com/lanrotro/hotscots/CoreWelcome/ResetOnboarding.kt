package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Must run in a coroutine, and delegates straight to resetIsOnBoarding on the given view model.
 */
suspend fun resetOnboarding(dataStoreVM: DataStoreViewModel) {
    dataStoreVM.resetIsOnBoarding()
}
