/*
 * A Compose text button labelled Cancel that is itself called as a composable function; a tap sets
 * the shared showAlert flag to false, so whatever alert reads that flag is dismissed.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CancelAlertButton(
    private val showAlert: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reused across recompositions while showAlert stays the same.
        val onClick = remember(showAlert) {
            {
                showAlert.value = false
            }
        }
        TextButton(
            onClick = onClick,
            content = { Text(text = "Cancel") }
        )
    }
}
