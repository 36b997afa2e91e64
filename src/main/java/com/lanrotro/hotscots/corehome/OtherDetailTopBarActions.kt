/*
 * Supplies the action icons for the top bar of an "other" report's detail screen: a share button,
 * and an overflow menu whose only item reports the post. Both buttons work only through
 * MutableState flags owned by the caller, which show the share sheet and the menu. Reporting first
 * asks updateFeedReportPost whether the post was already reported, then files a report only if it
 * was not. Whatever the outcome, a snackbar confirms the report and offers to close the post,
 * which pops the navigation back stack.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.reportPost
import com.lanrotro.hotscots.Data.Coremanager.updateFeedReportPost
import com.lanrotro.hotscots.domain.model.OtherDataModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RowScope.OtherDetailTopBarActions(
    coreDataViewModel: CoreDataListViewModel,
    otherFacilityData: OtherDataModel,
    scope: CoroutineScope,
    navController: NavController,
    showPostShareSheet: MutableState<Boolean>,
    showMenu: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
) {
    // This only raises the share flag; the share sheet's dismiss callback lowers it.
    IconButton(
        onClick = {
            showPostShareSheet.value = true
        },
    ) {
        Icon(Icons.Filled.Share, contentDescription = "Share")
    }

    // This toggles the menu; dismissing it or choosing the item sets it to false.
    IconButton(onClick = {
        showMenu.value = !showMenu.value
    }) {
        Icon(Icons.Filled.MoreVert, contentDescription = "More options")
    }

    // Dropdown menu
    DropdownMenu(
        expanded = showMenu.value,
        onDismissRequest = { showMenu.value = false },
    ) {
        DropdownMenuItem(
            text = { Text("Report Post") },
            onClick = {
                showMenu.value = false // close the menu
                // Handle report action
                var postReportedTitle = "Post reported: "
                coreDataViewModel.updateFeedReportPost(id = otherFacilityData.id,
                ) { isReported ->
                    if (!isReported) {
                        // This files a report only for a post not yet reported, passing its
                        // reportFlag and the OTHER type.
                        coreDataViewModel.reportPost(id = otherFacilityData.id,
                            report = otherFacilityData.reportFlag,
                            type = HotsCotsType.OTHER,
                        )
                    } else {
                        postReportedTitle = "Post has already been reported."
                    }
                }

                // Show a confirmation message
                scope.launch {
                    // showSnackbar suspends until the user taps the action or the snackbar is
                    // dismissed. For example, it might show "Post reported:  Broken heater."
                    val result =
                        snackbarHostState.showSnackbar(
                            "$postReportedTitle ${otherFacilityData.reportTitle}.",
                            actionLabel = "Close Post",
                        )
                    when (result) {
                        // Tapping "Close Post" leaves the detail screen by popping the back stack.
                        SnackbarResult.ActionPerformed -> navController.popBackStack() // Handle "close post"
                        SnackbarResult.Dismissed -> Unit
                    }
                }
            },
            leadingIcon = { Icon(Icons.Filled.Warning, contentDescription = null) },
        )
    }
}
