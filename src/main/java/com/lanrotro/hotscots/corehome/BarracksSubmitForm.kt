/*
 * Builds the Compose screen for writing a housing review and the function that turns its answers
 * into one QualityHousing record. Every form answer lives as remembered state in
 * BarracksSubmitFormView, which passes the same holders to the form content and to the add-details
 * sheet, so both edit shared values. A success alert from the view model shows as a dialog whose
 * handlers clear it and may close the caller's sheet. generatePostData then reads those holders,
 * plus photo, video, comment and tag data on the view model, and builds the record with a random
 * id and one generated name per queued photo.
 */
package com.lanrotro.hotscots.corehome

import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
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
import com.lanrotro.hotscots.domain.model.QualityHousing
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Of the code shown here, only the alert handlers use dismissSheetAction, either directly or
 * through dismissSuccessAlertAndSheet.
 */
@Composable
fun BarracksSubmitFormView(
    coreDataModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    haptic: View,
    navController: NavController,
    dismissSheetAction: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val moderationFlagged = remember { mutableStateOf(false) }
    // runBlocking holds the composing thread until the stored branch is read. Because of remember,
    // this happens only on first composition, and later changes in the store reach userBranch only
    // if something writes to it.
    val userBranch = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersBranch() }) }
    val showAddDetailsSheet = remember { mutableStateOf(false) }
    // Ratings start at 0 and the text fields start empty. generatePostData copies whatever these
    // holders contain at the moment it is called.
    val safetyCurrentRating = remember { mutableIntStateOf(0) }
    val secureCurrentRating = remember { mutableIntStateOf(0) }
    val overallCurrentRating = remember { mutableIntStateOf(0) }
    val cotsTitle = remember { mutableStateOf("") }
    val cotsBase = remember { mutableStateOf("") }
    val squareFootage = remember { mutableStateOf("") }
    // The branch to be posted starts as ARMY. It does not take its value from userBranch, which
    // holds the branch read from the store.
    val selectedBranch = remember { mutableStateOf(BranchOfService.ARMY) }

    // Single-choice answers default to the string n/a, so a question the user never touches is
    // posted as n/a rather than as empty or null.
    val accessibleLaundryDropDown = remember { mutableStateOf("n/a") }
    val lockableDoorsDropDown = remember { mutableStateOf("n/a") }
    val secureGearDropDown = remember { mutableStateOf("n/a") }
    val sleepingQuarters = remember { mutableStateOf("n/a") }
    val workingHVACDropDown = remember { mutableStateOf("n/a") }
    val pestIssuesDropDown = remember { mutableStateOf("n/a") }
    val doorTypeDropDown = remember { mutableStateOf("n/a") }
    val bathroomUsageDropDown = remember { mutableStateOf("n/a") }
    // Multi-select answers are sets, so choosing an option twice keeps only one copy.
    // generatePostData converts each set to a list.
    val safetyFeaturesDropDown = remember { mutableStateOf<Set<String>>(emptySet()) }
    val moldDropDown = remember { mutableStateOf("n/a") }
    val roomAmenitiesDropDown = remember { mutableStateOf<Set<String>>(emptySet()) }
    // This starts false. In this file it is only handed to the form content, so turning it on is
    // up to that code.
    val enablePostButton = remember { mutableStateOf(false) }
    val photoAdded = remember { mutableStateOf(false) }
    val showHelp = remember { mutableStateOf(false) }
    val isHousingReview = remember { mutableStateOf(false) }
    val showInstallationSearch = remember { mutableStateOf(false) }
    val showOptionalInfo = remember { mutableStateOf(false) }

    // The pinned behaviour is linked to the Scaffold through nestedScroll, so content scrolling
    // reaches the top bar without the bar scrolling away.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Like userBranch, this is read once with runBlocking. It may be null, which generatePostData
    // does not allow when any photo is queued.
    val userProfileName = remember { mutableStateOf(runBlocking { dataStoreVM.getUserProfileName() }) }
    val showProgressIndicator = remember { mutableStateOf(false) }

    // The holder itself is given to the form content, so flipping it there swaps pages through
    // AnimatedContent.
    val showEntrySubmitView = remember { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text("Add Housing Review")
                },
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
            )
        },
    ) { paddingValues->
        AnimatedVisibility(showAddDetailsSheet.value) {
            // The builder returns a function that is invoked with this AnimatedVisibility scope.
            // It receives the same showAddDetailsSheet and moderationFlagged holders as the form,
            // so what it writes to them is seen by the form on recomposition.
            AddDetailsSheetContent(coreDataModel, coroutineScope, showAddDetailsSheet, moderationFlagged, snackbarHostState)(this)
        }
        Box(contentAlignment = Alignment.TopStart) {
            // The dialog is composed whenever the view model's showAlert is true and disappears
            // once it turns false.
            if (coreDataModel.showAlert.value) {
                // The handler is keyed on the view model and the callback, so it is rebuilt only
                // when one of them changes. Dismissing always clears the alert, but it closes the
                // sheet only while alertRunBlocking is true.
                val onDismissHandler = remember(coreDataModel, dismissSheetAction) {
                    {
                        coreDataModel.dismissSuccessAlert()
                        if (coreDataModel.alertRunBlocking.value) {
                            dismissSheetAction()
                        }
                    }
                }
                val onConfirmHandler = remember(coreDataModel, dismissSheetAction) {
                    {
                        // runBlocking waits on the calling thread for the suspend call, so the
                        // confirm tap returns only after the alert and sheet handling has
                        // finished.
                        runBlocking {
                            dismissSuccessAlertAndSheet(coreDataModel, dismissSheetAction)
                        }
                    }
                }

                // The arguments are passed by position: dismiss handler, confirm handler, title,
                // then message.
                AlertDialogProfile(
                    onDismissHandler,
                    onConfirmHandler,
                    coreDataModel.alertTitle.value,
                    coreDataModel.alertMessage.value
                )
            }
            // The content draws the entry step while showEntrySubmitView is true, and the form
            // once it turns false.
            AnimatedContent(targetState = showEntrySubmitView.value, label = "") { pageState ->
                    BarracksSubmitFormContent(
                        padding = paddingValues,
                        cotsTitle = cotsTitle,
                        safetyCurrentRating = safetyCurrentRating,
                        overallCurrentRating = overallCurrentRating,
                        secureCurrentRating = secureCurrentRating,
                        showEntrySubmitView = showEntrySubmitView,
                        coreDataModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        photoAdded = photoAdded,
                        showInstallationSearch = showInstallationSearch,
                        cotsBase = cotsBase,
                        userBranch = userBranch,
                        selectedBranch = selectedBranch,
                        showAddDetailsSheet = showAddDetailsSheet,
                        isHousingReview = isHousingReview,
                        showOptionalInfo = showOptionalInfo,
                        accessibleLaundryDropDown = accessibleLaundryDropDown,
                        lockableDoorsDropDown = lockableDoorsDropDown,
                        secureGearDropDown = secureGearDropDown,
                        sleepingQuarters = sleepingQuarters,
                        workingHVACDropDown = workingHVACDropDown,
                        moldDropDown = moldDropDown,
                        pestIssuesDropDown = pestIssuesDropDown,
                        doorTypeDropDown = doorTypeDropDown,
                        bathroomUsageDropDown = bathroomUsageDropDown,
                        safetyFeaturesDropDown = safetyFeaturesDropDown,
                        roomAmenitiesDropDown = roomAmenitiesDropDown,
                        moderationFlagged = moderationFlagged,
                        enablePostButton = enablePostButton,
                        haptic = haptic,
                        userProfileName = userProfileName,
                        squareFootage = squareFootage,
                        showHelp = showHelp,
                        showProgressIndicator = showProgressIndicator,
                        navController = navController
                    )(this, pageState)
            }
        }
    }
}

/**
 * Generates a QualityHousing model from the current state of the UI.
 */
fun generatePostData(
    coreDataModel: CoreDataListViewModel,
    userProfileName: MutableState<String?>,
    isHousingReview: MutableState<Boolean>,
    cotsTitle: MutableState<String>,
    cotsBase: MutableState<String>,
    safetyCurrentRating: MutableIntState,
    overallCurrentRating: MutableIntState,
    secureCurrentRating: MutableIntState,
    lockableDoorsDropDown: MutableState<String>,
    secureGearDropDown: MutableState<String>,
    squareFootage: MutableState<String>,
    accessibleLaundryDropDown: MutableState<String>,
    sleepingQuarters: MutableState<String>,
    workingHVACDropDown: MutableState<String>,
    safetyFeaturesDropDown: MutableState<Set<String>>,
    selectedBranch: MutableState<BranchOfService>,
    doorTypeDropDown: MutableState<String>,
    bathroomUsageDropDown: MutableState<String>,
    roomAmenitiesDropDown: MutableState<Set<String>>,
    moldDropDown: MutableState<String>,
    pestIssuesDropDown: MutableState<String>
): QualityHousing {
    // Each photo in photoAlbumInFlight gets one generated name. The list becomes photoAlbum, and
    // its first entry becomes imageName. Because first() throws on an empty list, building the
    // record requires at least one queued photo. videoName reuses that first name when
    // videoInFlight holds any bytes and is null when it is empty.
    val imageUUIDList: MutableList<String> = mutableListOf()
    // The range is inclusive, so this draws one of the non-negative Int values. Two posts can get
    // the same number.
    val idutil = (0..Int.MAX_VALUE).random()
    // The loop only counts. Every name is built the same way, and names differ only by the suffix
    // that randomImageSuffix returns.
    var x = 0
    while (x < coreDataModel.photoInFlightAlbum.size) {
        // Spaces are removed from the profile name before the underscore and suffix are added, so
        // "first last" becomes "firstlast_" followed by the suffix. The !! requires a non-null
        // profile name for every queued photo.
        imageUUIDList.add(userProfileName.value!!.replace(" ", "") + "_" + coreDataModel.randomImageSuffix())
        x += 1
    }

    // Each rating goes to its own field: safety, overall and secure.
    return QualityHousing(
        id = idutil,
        reportDate = Date().toString(),
        reportTitle = cotsTitle.value,
        location = cotsBase.value,
        overallSafetyRating = safetyCurrentRating.intValue,
        overallRating = overallCurrentRating.intValue,
        overallSecureRating = secureCurrentRating.intValue,
        workingFireDetection = "n/a",
        lockableDoors = lockableDoorsDropDown.value,
        canSecureGear = secureGearDropDown.value,
        roomSize = squareFootage.value,
        userProfileName = userProfileName.value,
        accessibleLaundry = accessibleLaundryDropDown.value,
        privateSleepingArea = sleepingQuarters.value,
        workingFurniture = null,
        workingAirHeat = workingHVACDropDown.value,
        imageName = imageUUIDList.first(),
        detailDescription = coreDataModel.postDetailComments.value,
        createdUser = coreDataModel.userId,
        safetyFeatures = safetyFeaturesDropDown.value.toList(),
        branch = selectedBranch.value.displayName,
        typeOfDoor = doorTypeDropDown.value,
        bathroomUseage = bathroomUsageDropDown.value,
        roomAmenities = roomAmenitiesDropDown.value.toList(),
        moldIssues = moldDropDown.value,
        pestIssues = pestIssuesDropDown.value,
        reportFlag = 0,
        helpfulCount = 0,
        photoAlbum = imageUUIDList,
        resolved = false,
        hotsCotsNotes = "",
        videoName = if (coreDataModel.videoInFlight.contentEquals(ByteArray(0))) null else imageUUIDList.first(),
        isHousing = isHousingReview.value,
        highlightTags = coreDataModel.selectedHighlightTags.value.toList()
    )
}
