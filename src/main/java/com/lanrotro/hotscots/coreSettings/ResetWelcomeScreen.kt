/*
 * Calls resetIsOnBoarding on the view model, then, once it returns, raises an alert telling the
 * user to restart the app.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.DataStoreViewModel

suspend fun resetWelcomeScreen(
    dataStoreVM: DataStoreViewModel,
    showAlert: MutableState<Boolean>,
    alertMessage: MutableState<String>
)
{
    dataStoreVM.resetIsOnBoarding()
    showAlert.value = true
    alertMessage.value =
        "Welcome screen reset complete. Please restart the app."
}
