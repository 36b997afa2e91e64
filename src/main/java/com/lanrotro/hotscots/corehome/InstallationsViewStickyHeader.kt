/*
 * Shows the pinned installation as a clickable card above the installations list. The pin is a
 * location string in pinnedInstallation and is matched against sortedInstallationList. Tapping the
 * card selects that installation and navigates to the view-all route. The card's unpin action
 * clears the pin and saves the cleared value through DataStoreViewModel on the given coroutine
 * scope.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.InstallationModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.InstallationsViewStickyHeader(
    sortedInstallationList: List<InstallationModel>?,
    pinnedInstallation: MutableState<String?>,
    haptic: HapticFeedback,
    coreDataViewModel: CoreDataListViewModel,
    navController: NavController,
    coroutineScope: CoroutineScope,
    dataStoreVM: DataStoreViewModel
) {
    // Nothing is drawn while the list is null or when pinnedInstallation holds null.
    if (sortedInstallationList != null) {
        // An empty string is not null, so after unpinning this block still runs. installation is
        // then null unless some location is empty, and the card shows no content.
        pinnedInstallation.value?.let { pinnedInstallationLocation ->
            val installation =
                sortedInstallationList.find { it.location == pinnedInstallationLocation }
            ElevatedCard(
                modifier =
                Modifier
                    .background(color = MaterialTheme.colorScheme.surface)
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .clickable {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        // When no location matched, the selected installation becomes an empty
                        // string.
                        coreDataViewModel.selectedInstallation.value =
                            installation?.location ?: ""
                        navController.navigate(route = NavigationItem.HomeViewAll.route)
                        // This assignment comes after navigate in the same click handler. It may
                        // store null.
                        coreDataViewModel.selectedInstallationData = installation
                    },
                content = {
                    installation?.let { installationModel ->
                        PinnedInstallationCardView(installationModel, true) {
                            // Unpin: clear the pin and persist the cleared value
                            pinnedInstallation.value = ""
                            // pinnedInstallation.value is read when the coroutine runs, not when
                            // it is launched. The empty string set above is non-null, so !! passes
                            // unless the state is set to null in between.
                            coroutineScope.launch {
                                dataStoreVM.updatePinnedInstallation(pinnedInstallation.value!!)
                            }
                        }
                    }
                }
            )
        }
    }
}
