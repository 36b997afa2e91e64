/*
 * Builds a report-submission screen: a Scaffold with a pinned, centered top app bar and a snackbar
 * host, wrapping an optional add-details sheet, an alert dialog and the main form content. All
 * form state lives here as remembered MutableState holders and is passed down by reference, so
 * GuardReservesSubmitContent and AddDetailsSheetVisibilityContent read and write the same values.
 * The stored profile name and branch are read with runBlocking on first composition. The alert
 * dialog is driven by the view model's showAlert, alertTitle and alertMessage, and its callbacks
 * are the only places that reach dismissSheetAction.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.Component
import kotlinx.coroutines.runBlocking

/**
 * The parameters are not stored here; the view model, haptic view and navController are forwarded
 * to the child composables.
 */
@Composable
@ExperimentalMaterial3Api
fun GuardReservesSubmitForm(
    coreDataModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    haptic: View,
    navController: NavController,
    dismissSheetAction: () -> Unit
) {

    // This scope belongs to this composition, so coroutines the sheet launches on it are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Shared by the add-details sheet and the form content, so either side can set it and the
    // other sees the change.
    val moderationFlagged = remember { mutableStateOf(false) }
    // Stored user settings are read synchronously for the initial state
    val userBranch = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersBranch() }) }
    val showAddDetailsSheet = remember { mutableStateOf(false) }
    // The three ratings start at 0 and keep their values across recompositions.
    val safetyCurrentRating = remember { mutableIntStateOf(0) }
    val cleanliness = remember { mutableIntStateOf(0) }
    val overallCurrentRating = remember { mutableIntStateOf(0) }
    val postTitle = remember { mutableStateOf("") }
    val postUSState = remember { mutableStateOf("") }
    // Default picks for branch and component until the user changes them.
    val selectedBranch = remember { mutableStateOf(BranchOfService.ARMY) }
    val selectedComponent = remember { mutableStateOf(Component.RESERVES) }
    // Each dropdown starts at the literal "n/a" text, so an untouched field holds that string
    // rather than an empty one.
    val sleepingQuarters = remember { mutableStateOf("n/a") }
    val workingHVACDropDown = remember { mutableStateOf("n/a") }
    val pestIssuesDropDown = remember { mutableStateOf("n/a") }
    val officeSpaceDropDown = remember { mutableStateOf("n/a") }
    val latrineSpaceDropDown = remember { mutableStateOf("n/a") }
    val lodgingBilletingSpaceDropDown = remember { mutableStateOf("n/a") }
    val moldDropDown = remember { mutableStateOf("n/a") }
    // Multi-select field; an empty set means no amenity has been chosen.
    val armoryAmenitiesDropDown = remember { mutableStateOf(setOf<String>()) }
    // Starts disabled; only the form content changes it.
    val enablePostButton = remember { mutableStateOf(false) }
    val photoAdded = remember { mutableStateOf(false) }
    val showHelp = remember { mutableStateOf(false) }
    // The scroll behavior object is rebuilt on each recomposition, but its state is remembered, so
    // the pinned bar keeps its scroll state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val showUSStateSearch = remember { mutableStateOf(false) }
    val showOptionalInfo = remember { mutableStateOf(false) }
    // Because it sits inside remember, this blocking read runs only on first composition, holding
    // the calling thread until the value returns.
    val userProfileName = remember { mutableStateOf(runBlocking { dataStoreVM.getUserProfileName()} ) }

    val showProgressIndicator = remember { mutableStateOf(false) }
    // Starts true; AnimatedContent below animates whenever this flips.
    val showEntrySubmitView = remember { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
    { p ->

        AnimatedVisibility(visible = showAddDetailsSheet.value ) {
            // AddDetailsSheetVisibilityContent returns a function that is called immediately with
            // the AnimatedVisibility scope as its argument.
            AddDetailsSheetVisibilityContent(
                coreDataModel = coreDataModel,
                scope = coroutineScope,
                showAddDetailsSheet = showAddDetailsSheet,
                moderationFlagged = moderationFlagged,
                snackbarHostState = snackbarHostState
            )(this)
        }

        // The dialog and the animated content are stacked in this Box, anchored to the top start
        // corner.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {

            // The dialog is composed only while showAlert is true, so clearing it in the view
            // model removes the dialog.
            if(coreDataModel.showAlert.value) {
                AlertDialogProfile(
                    onDismissRequest = {
                        coreDataModel.dismissSuccessAlert()
                        if(coreDataModel.alertRunBlocking.value) {
                            // On dismiss, the alert is always cleared, but dismissSheetAction runs
                            // only when alertRunBlocking is true; otherwise the form stays open.
                            dismissSheetAction()
                        } },
                    onConfirmation = {
                        runBlocking {
                            // runBlocking makes the confirm callback return only after
                            // DismissSuccessAlertAction has finished.
                            DismissSuccessAlertAction(
                                coreDataModel = coreDataModel,
                                dismissSheetAction = dismissSheetAction
                            )(this)
                        }
                    },
                    dialogTitle = coreDataModel.alertTitle.value,
                    dialogText = coreDataModel.alertMessage.value
                )
            }


            // The lambda receives the current target value as it, which is handed to the content
            // as targetState.
            AnimatedContent(
                targetState = showEntrySubmitView.value, label = ""
            ) {
                // Receives the Scaffold padding p and every state holder, so edits made inside the
                // content recompose this screen too.
                GuardReservesSubmitContent(
                    targetState = it,
                    padding = p,
                    postTitle = postTitle,
                    safetyCurrentRating = safetyCurrentRating,
                    overallCurrentRating = overallCurrentRating,
                    cleanliness = cleanliness,
                    showEntrySubmitView = showEntrySubmitView,
                    coreDataModel = coreDataModel,
                    photoAdded = photoAdded,
                    showUSStateSearch = showUSStateSearch,
                    postUSState = postUSState,
                    showAddDetailsSheet = showAddDetailsSheet,
                    selectedBranch = selectedBranch,
                    selectedComponent = selectedComponent,
                    showOptionalInfo = showOptionalInfo,
                    workingHVACDropDown = workingHVACDropDown,
                    moldDropDown = moldDropDown,
                    pestIssuesDropDown = pestIssuesDropDown,
                    officeSpaceDropDown = officeSpaceDropDown,
                    latrineSpaceDropDown = latrineSpaceDropDown,
                    lodgingBilletingSpaceDropDown = lodgingBilletingSpaceDropDown,
                    armoryAmenitiesDropDown = armoryAmenitiesDropDown,
                    moderationFlagged = moderationFlagged,
                    enablePostButton = enablePostButton,
                    haptic = haptic,
                    userProfileName = userProfileName,
                    sleepingQuarters = sleepingQuarters,
                    showHelp = showHelp,
                    showProgressIndicator = showProgressIndicator,
                    navController = navController
                )
            }

        }
    }
}
