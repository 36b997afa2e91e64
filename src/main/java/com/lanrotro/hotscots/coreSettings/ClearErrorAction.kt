/*
 * Suspending callable that hides the error alert by setting the shared showError flag to false.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.runtime.MutableState

class ClearErrorAction(private val showError: MutableState<Boolean>) : suspend () -> Unit {
    override suspend fun invoke() {
        showError.value = false
    }

}
