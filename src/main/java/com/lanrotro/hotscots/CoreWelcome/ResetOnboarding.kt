package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Must run in a coroutine, and delegates straight to resetIsOnBoarding on the given view model.
 */
suspend fun resetOnboarding(dataStoreVM: DataStoreViewModel) {
    dataStoreVM.resetIsOnBoarding()
}

/**
 * Resets the onboarding status.
 *
 * @param model The [DataStoreViewModel] instance used to reset onboarding.
 */
suspend fun resetOnBoarding(model: DataStoreViewModel) {
    // Clears the stored onboarding status; the caller needs a coroutine.
    model.resetIsOnBoarding()
}
