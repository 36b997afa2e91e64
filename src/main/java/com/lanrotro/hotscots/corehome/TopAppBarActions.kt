package com.lanrotro.hotscots.corehome

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.reportPost
import com.lanrotro.hotscots.Data.Coremanager.updateFeedReportPost
import com.lanrotro.hotscots.domain.model.QualityHousing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Actions for the top app bar.
 * This class handles the share and menu options for the top app bar.
 *
 * @param showPostShareSheet A [MutableState] indicating whether to show the post share sheet.
 * @param showMenu A [MutableState] indicating whether to show the menu.
 * @param coreDataViewModel The [CoreDataListViewModel] for accessing core data.
 * @param qualityHousingDetails The [QualityHousing] containing details about the quality housing.
 * @param scope The [CoroutineScope] for launching coroutines.
 * @param navController The [NavController] for navigation.
 * @param snackbarHostState The [SnackbarHostState] for displaying snackbars.
 */
internal class TopAppBarActions(
    private val showPostShareSheet: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val coreDataViewModel: CoreDataListViewModel,
    private val qualityHousingDetails: QualityHousing,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState
) {

    /**
     * Composable function to render the top app bar actions.
     * This function composes the share button and menu options.
     */
    @Composable
    operator fun invoke(topAppBar: RowScope) {
        // Opens the share sheet; the sheet's dismiss handler sets this flag back to false.
        IconButton(
            onClick = remember { { showPostShareSheet.value = true } },
            content = { Icon(Icons.Rounded.Share, contentDescription = "Post Share") },
        )
        IconButton(
            onClick = remember {
                {
                    // Toggles, so the same button both opens and closes the menu.
                    showMenu.value = !showMenu.value
                }
            },
            content = { Icon(Icons.Rounded.MoreVert, contentDescription = "More Options") },
        )
        // The menu shows only while showMenu is true; an outside tap or back press clears the flag
        // through onDismissRequest.
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = remember { { showMenu.value = false } }::invoke,
            content = menuContent(),
        )
    }

    /**
     * Private composable function to render the content of the menu.
     * This function defines the items in the menu and their behavior.
     *
     * @return A lambda function to compose the menu content within a [ColumnScope].
     */
    @Composable
    private fun menuContent(): @Composable ColumnScope.() -> Unit {
        return {
            DropdownMenuItem(
                text = { Text("Report Post") },
                onClick = remember(coreDataViewModel, qualityHousingDetails, scope, navController) { { onReportClicked() } },
                leadingIcon = { Icon(Icons.Outlined.Flag, contentDescription = null) },
            )
        }
    }

    /**
     * Private function to handle the click event for reporting a post.
     */
    private fun onReportClicked() {

        // This is the snackbar prefix; the callback below replaces it when the feed says the post
        // was already reported.
        var confirmationStatus = "Post reported: "
        // Closes the menu first, so the dropdown is gone while the snackbar shows.
        showMenu.value = false
        coreDataViewModel.updateFeedReportPost(qualityHousingDetails.id) { isReported ->
            if (!isReported) {
                // Reports the post only when the feed says it isn't reported yet.
                coreDataViewModel.reportPost(qualityHousingDetails.id, qualityHousingDetails.reportFlag, HotsCotsType.COTS)
            } else {
                confirmationStatus = "Post has already been reported"
            }
        }
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so it
            // has to run inside a launched coroutine.
            val result = snackbarHostState.showSnackbar(
                message = "$confirmationStatus ${qualityHousingDetails.reportTitle}.",
                actionLabel = "Close Post",
            )
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    // The "Close Post" action leaves the current screen by popping it off the back
                    // stack.
                    navController.popBackStack()
                }

                SnackbarResult.Dismissed -> {}
            }
        }
    }
}
