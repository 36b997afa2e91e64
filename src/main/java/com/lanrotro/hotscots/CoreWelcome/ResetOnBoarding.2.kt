package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Resets the onboarding status.
 *
 * @param model The [DataStoreViewModel] instance used to reset onboarding.
 */
suspend fun resetOnBoarding(model: DataStoreViewModel) {
    // Clears the stored onboarding status; the caller needs a coroutine.
    model.resetIsOnBoarding()
}
