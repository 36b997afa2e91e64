/*
 * Supplies the top bar's share and overflow buttons for a Dfac post. The share button only sets
 * showPostShareSheet, and whatever observes that flag shows the sheet. The overflow button toggles
 * showMenu, which drives the dropdown. Its single item reports the post through the view model,
 * then shows a snackbar whose Close Post action pops the navigation back stack.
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
import com.lanrotro.hotscots.domain.model.QualityDfac

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RowScope.DfacTopBarActions(
    showPostShareSheet: MutableState<Boolean>,
    showMenu: MutableState<Boolean>,
    coreDataViewModel: CoreDataListViewModel,
    qualityDfacDetails: QualityDfac,
    scope: CoroutineScope,
    navController: NavController,
    snackbarHostState: SnackbarHostState
) {
    IconButton(onClick = { showPostShareSheet.value = true }) {
        Icon(Icons.Default.Share, contentDescription = "Share")
    }
    // Toggling lets a second tap close the menu, and onDismissRequest below resets it when the
    // user taps outside.
    IconButton(onClick = { showMenu.value = !showMenu.value }) {
        Icon(Icons.Default.MoreVert, contentDescription = "More options")
    }
    DropdownMenu(
        expanded = showMenu.value,
        onDismissRequest = { showMenu.value = false }
    ) {
        DropdownMenuItem(
            text = { Text("Report Post") },
            onClick = {
                showMenu.value = false
                var postReportedTitle = "Post reported: "
                // Only report the post if it hasn't been reported yet
                coreDataViewModel.updateFeedReportPost(qualityDfacDetails.id) { hasAlreadyReported ->
                    if (!hasAlreadyReported) {
                        // A first report sends the post's id and its current reportFlag, tagged
                        // HOTS.
                        coreDataViewModel.reportPost(qualityDfacDetails.id,
                            qualityDfacDetails.reportFlag,
                            HotsCotsType.HOTS,
                        )
                    } else {
                        postReportedTitle = "Post has already been reported"
                    }
                }
                scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped, so it must run inside scope.launch.
                    val result =  snackbarHostState.showSnackbar(
                        message = "$postReportedTitle ${qualityDfacDetails.dfacTitle}.",
                        actionLabel = "Close Post"
                    )
                    when(result){
                        // Tapping Close Post leaves this screen by popping the back stack; a plain
                        // dismissal does nothing.
                        SnackbarResult.ActionPerformed -> navController.popBackStack()
                        SnackbarResult.Dismissed -> {}
                    }
                }
            },
            leadingIcon = { Icon(Icons.Default.Warning, contentDescription = null) }
        )
    }
}
