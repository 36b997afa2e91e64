/*
 * Hides a help alert by setting its shared visibility flag to false.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState

suspend fun resetHelpAlert(showAlert: MutableState<Boolean>) {
    showAlert.value = false
}
