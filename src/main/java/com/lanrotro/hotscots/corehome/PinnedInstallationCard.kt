/*
 * Renders the selected installation's info card, wiring its pin button to pinInstallation in a
 * coroutine and its help button to the view model's alert dialog.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PinnedInstallationCard(
    coreDataViewModel: CoreDataListViewModel,
    pinnedInstallation: MutableState<String?>,
    coroutineScope: CoroutineScope,
    dataStoreVM: DataStoreViewModel
 ) {

    // If no installation is selected, the composable returns early and draws nothing.
    val installation = coreDataViewModel.selectedInstallationData
        ?:
        run {
            return
        }
    // Safe unwrap for pinned installation
    val pinnedInstallationText = pinnedInstallation.value ?: ""

    // Remember callbacks to prevent recompositions
    val onPinClick: () -> Unit = remember(coroutineScope, installation, dataStoreVM) {
        {
            // The pin work runs in the caller's scope, so it ends if that scope is cancelled.
            coroutineScope.launch {
                pinInstallation(pinnedInstallation, installation, dataStoreVM)
            }
        }
    }

    // The card supplies the help text; the dialog title is always "Help".
    val onHelpClick = remember(coreDataViewModel) {
        { installationText: String ->
            coreDataViewModel.showAlertDialog("Help", installationText, false)
        }
    }

    // A null pin reaches the card as an empty string.
    InstallationInfoCardView(
        data = installation,
        pinnedInstallation = pinnedInstallationText,
        pinAction = onPinClick,
        alertAction = onHelpClick
    )
}
