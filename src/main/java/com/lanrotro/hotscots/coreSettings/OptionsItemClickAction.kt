/*
 * Handles a tap on one settings row by matching its title against the first three entries of
 * optionsList and running that entry's action. The first resets the onboarding flag and warns that
 * a restart is needed, the second passes a feedback mail request to sendMail, and the third signs
 * the user out inside the given coroutine scope. Outcomes reach the UI through the optionsAlert
 * callback, the showError and errorMessage states handed to sendMail, and the snackbar host.
 */
package com.lanrotro.hotscots.coreSettings

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.DataStoreViewModel

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.SignOutScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OptionsItemClickAction(
    private val item: SettingModel,
    private val optionsList: List<SettingModel>,
    private val context: Context,
    private val dataStoreVM: DataStoreViewModel,
    private val optionsAlert: (Boolean, String) -> Unit,
    private val showError: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val client: SupabaseClient,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {

        // Options are identified by the titles of the first three entries of the list
        when (item.title) {
            // Branches are checked in order, so a title shared by two entries runs only the
            // earlier branch and a title matching none does nothing; optionsList needs at least
            // three entries unless an earlier branch matches, or the index lookup throws.
            optionsList[0].title -> {
                // runBlocking holds the calling thread until resetIsOnBoarding returns, so the
                // restart alert appears only after the reset.
                runBlocking {
                    dataStoreVM.resetIsOnBoarding()
                    optionsAlert(true, "You will need to restart the app for changes to take.")
                }
            }
            optionsList[1].title -> {
                sendMail(
                    context = context,
                    showAlert = showError,
                    alertMessage = errorMessage,
                    email = "feedback@mail.example",
                    subject = "Hots&Cots Feedback - Android"
                )
            }
            optionsList[2].title -> {
                scope.launch {
                    // GLOBAL ends every session of the user; if this throws, the alert says so
                    // and no snackbar appears.
                    try {
                        client.auth.signOut(SignOutScope.GLOBAL)
                    } catch (e: CancellationException) {
                        // Rethrowing cancellation lets the scope cancel this coroutine rather than
                        // reporting it as a failed sign-out.
                        throw e
                    } catch (e: Exception) {
                        optionsAlert(true, "Sign out failed.")
                        return@launch
                    }
                    optionsAlert(true, "You will need to restart the app for changes to take.")
                    // Launched separately, so the block returns without waiting for
                    // the snackbar to close.
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = "You've been signed out."
                        )
                    }
                }
            }
        }
    }
}
