/*
 * Suspending action that resets the onboarding flag through the DataStoreViewModel; call it from a
 * coroutine.
 */
package com.lanrotro.hotscots.CoreProfile

import com.lanrotro.hotscots.DataStoreViewModel

private class ResetOnboardingAction(private val model: DataStoreViewModel) {
    suspend fun invoke() {
        model.resetIsOnBoarding()
    }
}
