/*
 * Builds a debug screen from a Scaffold with the profile top bar and the settings list. It adds an
 * alert dialog that is composed only while displayAlert is true. The dialog's second callback
 * clears displayAlert, and the recomposition then drops the dialog.
 */
package com.lanrotro.hotscots.DevModule

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import kotlinx.coroutines.runBlocking

@Composable
fun DebugView() {
    var displayAlert by remember { mutableStateOf(false) }
    var showSettings by remember { mutableStateOf(false) }
    var errormMssg by remember { mutableStateOf("unknown Error") }
    if (displayAlert) {
        // The first callback does nothing, so only the second one closes the dialog.
        AlertDialogProfile({}, {
            runBlocking {
                displayAlert = false
            }
        }, "Settings Alert", errormMssg)
    }
    Scaffold (
        topBar = { ProfileTopBar() },
        content = {settingsListItemFavs()}
    )
}

@Preview
@Composable
fun PreviewSettings() {
    HotsCotsTheme {
        DebugView()
    }
}
