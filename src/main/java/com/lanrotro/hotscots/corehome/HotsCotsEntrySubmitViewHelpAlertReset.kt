/*
 * A suspending function run with a CoroutineScope that sets the shared showHelpAlert state to
 * false; the scope argument is not read.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Hides the help alert when launched.
internal class HotsCotsEntrySubmitViewHelpAlertReset(private val showHelpAlert: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showHelpAlert.value = false
    }
}
