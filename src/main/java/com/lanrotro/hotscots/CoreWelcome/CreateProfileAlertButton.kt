/*
 * A Compose "Create Profile" text button for the alert, called as a composable function. A tap
 * hides the alert, then launches a coroutine in the given scope that logs the request, and sets
 * showProfileCreationSheet to true to open the creation sheet. The launch does not wait, so the
 * sheet flag is set before the logging finishes.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.util.Log
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.DataStoreViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CreateProfileAlertButton(
    private val showAlert: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val dataStoreVM: DataStoreViewModel,
    private val showProfileCreationSheet: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onClick = remember(showAlert, coroutineScope, dataStoreVM) {
            {
                showAlert.value = false
                coroutineScope.launch { logProfileCreationRequest(dataStoreVM) }
                showProfileCreationSheet.value = true
            }
        }
        TextButton(
            onClick = onClick,
            content = { Text(text = "Create Profile") }
        )
    }
}

/**
 * Profile creation opens from the root alert or the Person FAB. The sheet's own flag holds that
 * state, so nothing more is stored here.
 */
suspend fun logProfileCreationRequest(dataStoreVM: DataStoreViewModel) {
    // Logs only whether getUserProfileName returned a non-null value, never the name itself.
    Log.i("entryRoot", "profile creation requested, profile name stored: ${dataStoreVM.getUserProfileName() != null}")
}
