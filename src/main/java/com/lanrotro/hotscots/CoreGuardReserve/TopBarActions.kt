/*
 * Supplies the top app bar actions for a guard reserve post: a share button, an overflow button
 * and a dropdown menu with one report item. Share and menu visibility live in MutableState objects
 * the caller owns, so the buttons only flip flags that other composables read. Reporting calls the
 * view model's report update, then launches a snackbar in the given scope whose Close Post action
 * pops the back stack.
 */
package com.lanrotro.hotscots.CoreGuardReserve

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
import com.lanrotro.hotscots.Data.Coremanager.updateFeedReportPost
import com.lanrotro.hotscots.domain.model.GuardReserveModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopBarActions(
    private val showPostShareSheet: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val coreDataViewModel: CoreDataListViewModel,
    private val guardReserveDetail: GuardReserveModel,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(topAppBarScope: RowScope) {
        // Only raises the share flag; the sheet is drawn by whatever reads that state.
        IconButton(onClick = {
            showPostShareSheet.value = true
        }) {
            Icon(Icons.Filled.Share, contentDescription = "Share")
        }
        // Toggles the flag, so a second tap closes an open menu.
        IconButton(onClick = {
            showMenu.value = !showMenu.value
        }) {
            Icon(Icons.Filled.MoreVert, contentDescription = "More options")
        }
        // A dismiss request, such as tapping outside the menu, clears the same flag the overflow
        // button toggles.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            DropdownMenuItem(
                text = { Text("Report Post") },
                onClick = {
                    showMenu.value = false
                    var message = "Post reported: "
                    coreDataViewModel.updateFeedReportPost(guardReserveDetail.id) { flag ->
                        if (flag) {
                            // A true flag from the report update means the post was reported
                            // before, so this text replaces the default prefix.
                            message = "Post has already been reported"
                        }
                    }
                    scope.launch {
                        // showSnackbar suspends until the snackbar is dismissed or its Close Post
                        // action is tapped.
                        val result = snackbarHostState.showSnackbar(
                            "$message ${guardReserveDetail.reportTitle}.",
                            "Close Post"
                        )
                        when (result) {
                            SnackbarResult.ActionPerformed -> {
                                // Tapping Close Post leaves this screen by popping the navigation
                                // back stack.
                                navController.popBackStack()
                            }
                            // A dismissal without the action does nothing.
                            SnackbarResult.Dismissed -> {
                                Unit
                            }
                        }
                    }
                },
                leadingIcon = { Icon(Icons.Filled.Warning, contentDescription = null) }
            )
        }
    }
}
