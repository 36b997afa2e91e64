package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Checks if the user has completed the onboarding process.
 *
 * @param model The [DataStoreViewModel] instance used to retrieve the onboarding status.
 * @return `true` if onboarding is complete, `false` otherwise.
 */
suspend fun checkOnBoardingComplete(model: DataStoreViewModel): Boolean {
    // Delegates to the view model, so the caller must be inside a coroutine.
    return model.isOnBoardingComplete()
}
