/*
 * Wraps the app's screens in Material 3 modal bottom sheets, each hosting one content view. Every
 * sheet composable remembers a sheet state, expands it once on entry through a LaunchedEffect, and
 * passes the caller's dismiss callback down as the way out. Some sheets are placed only while
 * their state reports visible, while others are composed for as long as the caller composes them.
 * Notification setup is the one path that persists anything: the configuration view's result goes
 * through a coroutine that saves the type, tags OneSignal and stores the location via
 * configOneSignalNotification, then marks setup done and closes the sheet.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.navigation.compose.rememberNavController

import com.onesignal.OneSignal
import com.lanrotro.hotscots.CoreGuardReserve.GuardReserveDetailView
import com.lanrotro.hotscots.CoreWelcome.FirstRunView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.ModerationManager.ModerationManager
import com.lanrotro.hotscots.StoreManager.DonationView
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.corehome.BarracksDetailView
import com.lanrotro.hotscots.corehome.DFACDetailView
import com.lanrotro.hotscots.corehome.NotificationConfig
import com.lanrotro.hotscots.corehome.NotificationConfigurationView
import com.lanrotro.hotscots.corehome.NotificationType
import com.lanrotro.hotscots.corehome.OtherDetailView

import kotlinx.coroutines.launch

import unnamed.PostShareViewV2
import unnamed.ShareModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostShareBottomSheet(
    data: ShareModel,
    onDismiss: () -> Unit,
) {
    // True makes the sheet skip the half-open state, so expanding goes straight to full height.
    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    // Keyed on Unit, so it runs once when the sheet enters composition and never again on
    // recomposition.
    LaunchedEffect(Unit) { sheetState.expand() }

    // The ModalBottomSheet is placed only while the state reports the sheet visible, so once the
    // sheet finishes hiding it leaves composition.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                onDismiss()
            },
            sheetState = sheetState,
        ) {
            // The share model is handed through unchanged; closing goes only through onDismiss.
            PostShareViewV2(data)
        }
    }
}

// Tags the OneSignal user with the chosen location and stores it
suspend fun configOneSignalNotification(
    model: DataStoreViewModel,
    config: NotificationConfig
) {

    // ALL tags "all" but stores an empty location, while INSTALLATION tags and stores the same
    // location string. For example, choosing an installation with location "X" yields the tag
    // location=X and a stored location of "X".
    when(config.notificationType) {
        NotificationType.ALL -> {
            OneSignal.User.addTag("location", "all")
            model.updateNotificationLocation("")
        }
        NotificationType.INSTALLATION -> {
            OneSignal.User.addTag("location", config.location)
            model.updateNotificationLocation(config.location)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationBottomSheet(
    coreDataModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    dismissSheet: () -> Unit
) {

    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    // Shares the same visibility guard as the share sheet above.
    if (sheetState.isVisible) {
        // onDismissRequest is empty and dragHandle draws nothing, so a dismissal request calls no
        // caller code; the intended exit is the configuration callback below.
        ModalBottomSheet(
            onDismissRequest = { },
            sheetState = sheetState,
            dragHandle = { },
        ) {
            NotificationConfigurationView(
                coreDataModel = coreDataModel,
                dataStoreVM = dataStoreVM
            ){ config ->
                    coroutineScope.launch {
                        dataStoreVM.updateNotificationType(config.notificationType)
                        // Order matters: the type is saved first, then the tag and location, and
                        // the configured flag is set only after both. A flag saying configured is
                        // never written before the choice it describes. The prompt is then marked
                        // seen, so it does not come back.
                        configOneSignalNotification(dataStoreVM, config)
                        dataStoreVM.updateHasConfigured(true)
                        dataStoreVM.hasSeenNotificationView()
                        // Runs only after every save above has returned, so the caller hides the
                        // sheet once setup is stored.
                        dismissSheet()
                    }

            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileCreationBottomSheet(
    dataStoreVM: DataStoreViewModel,
    purchaseHelper: PurchaseHelper,
    coreDataModel: CoreDataListViewModel
) {

    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = { },
            sheetState = sheetState,
            dragHandle = { },
        ) {

            // The completion lambda here is empty, so finishing the first-run flow does not close
            // this sheet; WelcomeScreenBottomSheet instead closes through onDismiss.
            FirstRunView(
                datastoreVM = dataStoreVM,
                coreDataModel = coreDataModel,
            ){

            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowReportDetailSheet(
    coreDataModel: CoreDataListViewModel,
    type: HotsCotsType,
    onDismiss: () -> Unit
) {

    // The host View is taken from composition and passed to each detail view as its haptic
    // parameter.
    val haptic = LocalView.current

    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                onDismiss()
            },
            sheetState = sheetState,
        ) {
            // Picks one detail view per listed type; each receives its own navController from
            // rememberNavController, which is local to this sheet rather than shared with the
            // app's navigation.
            when(type) {
                HotsCotsType.HOTS -> {
                    BarracksDetailView(
                        navController = rememberNavController(),
                        coreDataViewModel = coreDataModel,
                        haptic = haptic
                    )
                }
                HotsCotsType.OTHER -> {
                    OtherDetailView(
                        navController = rememberNavController(),
                        coreDataViewModel = coreDataModel,
                        haptic = haptic
                    )
                }
                HotsCotsType.COTS -> {
                    DFACDetailView(
                        navController = rememberNavController(),
                        coreDataViewModel = coreDataModel,
                        haptic = haptic
                    )
                }
                HotsCotsType.GUARDRESERVE -> {
                    GuardReserveDetailView(
                        navController = rememberNavController(),
                        coreDataViewModel = coreDataModel,
                        haptic = haptic
                    )
                }
            }


        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheet(
    filterViewModel: FilterViewModel,
    onDismiss: () -> Unit
) {

    // False allows a half-open resting state, though the expand call below still opens the sheet
    // fully on entry.
    val isSkipPartiallyExpanded = remember { mutableStateOf(false) }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    // There is no visibility guard here, so the sheet stays composed until the caller stops
    // composing it through onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { },
    ) {

        // Applying a filter closes the sheet by the same callback as a dismissal request.
        FilterView(
            filterViewModel,
            applyFilter = {
                onDismiss()
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DonationBottomSheet(
    purchaseHelper: PurchaseHelper,
    onDismiss: () -> Unit
) {
    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    // Composed unconditionally like the filter sheet, so hiding depends on the caller reacting to
    // onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { },
    ) {

        DonationView(
            purchaseHelper = purchaseHelper
        ){
            // The donation view's completion closes the sheet by the same path as a dismissal
            // request.
            onDismiss()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WelcomeScreenBottomSheet(
    coreDataModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    purchaseHelper: PurchaseHelper,
    onDismiss: () -> Unit
) {

    val isSkipPartiallyExpanded = remember { mutableStateOf(true) }
    val edgeToEdgeEnabled = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        dragHandle = { },
    ) {

        // Unlike the profile-creation sheet, finishing the first-run flow here calls onDismiss, so
        // the caller can close the welcome sheet.
        FirstRunView(
            datastoreVM = dataStoreVM,
            coreDataModel = coreDataModel,
        ){
            onDismiss()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPostDetailsBottomSheet(
    coreDataModel: CoreDataListViewModel,
    onDismiss: (show: Boolean, liked: Boolean) -> Unit
) {

    // False allows a half-open resting state before the expand call on entry.
    val isSkipPartiallyExpanded = remember { mutableStateOf(false) }
    val fullScreen = remember { mutableStateOf("") }
    val showFullScreen = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isSkipPartiallyExpanded.value)
    LaunchedEffect(Unit) { sheetState.expand() }

    var mm = ModerationManager()

    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // Both flags are reported false on a dismissal request; the call runs inside the
                // remembered scope.
                onDismiss(false, false)
            }
        },
        sheetState = sheetState,
        dragHandle = { },
    ) {

        // The editor receives the same sheet state object that this composable created and
        // expands.
        DetailsTextEditorView(
            coreDataModel = coreDataModel,
            sheetState = sheetState
        )
    }
}
