/*
 * Builds a Compose screen for submitting a DFAC review and turns its answers into a QualityDfac.
 * DFACSubmitFormView creates every form field as remembered state. It hands the same holders to
 * AddDetailsSheetContent and DFACSubmitFormContent, whose returned functions are called with the
 * animation scopes, so edits made there show up here. generatePostData later reads those holders,
 * along with the view model's in-flight photos, video and comments, to build the record. It needs
 * a non-null profile name and at least one queued photo.
 */
package com.lanrotro.hotscots.corehome

import kotlin.jvm.internal.Ref
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.KioskStockType
import com.lanrotro.hotscots.domain.model.MealType
import com.lanrotro.hotscots.domain.model.QualityDfac
import kotlinx.coroutines.runBlocking
import java.util.Date

@Composable
fun DFACSubmitFormView(
    coreDataModel: CoreDataListViewModel,
    list: List<FeatureFlagModel>?,
    dataStoreVM: DataStoreViewModel,
    haptic: View,
    navController: NavController,
    dismissSheetAction: () -> Unit,
) {

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // runBlocking holds the composing thread until the stored branch is read. Because of remember,
    // this happens only on the first composition, and later recompositions reuse the value. The
    // profile name below is loaded the same way.
    val userBranch = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersBranch() }) }
    val showAddDetailsSheet = remember { mutableStateOf(false) }
    val moderationFlagged = remember { mutableStateOf(false) }
    // Every rating starts at 0 and is sent as 0 if the form never changes it.
    val dfacCleanlinessRating = remember { mutableIntStateOf(0) }
    val varietyRating = remember { mutableIntStateOf(0) }
    val breakfastRating = remember { mutableIntStateOf(0) }
    val lunchRating = remember { mutableIntStateOf(0) }
    val dinnerRating = remember { mutableIntStateOf(0) }
    val hotsTitle = remember { mutableStateOf(String()) }
    val dfacName = remember { mutableStateOf(String()) }
    val hotsBase = remember { mutableStateOf(String()) }
    val selectedBranch = remember { mutableStateOf(BranchOfService.ARMY) } //default state to Army
    val mealType = remember { mutableStateOf(MealType.NA) }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val kioskStockLevel = remember { mutableStateOf(KioskStockType.NONE) }
    // The answer fields start as the string "n/a", and any the user leaves untouched go into the
    // post unchanged.
    val barracksDistance = remember { mutableStateOf("n/a") }
    val hasShuttle = remember { mutableStateOf("n/a") }
    val holidayCelebration = remember { mutableStateOf("n/a") }
    val dfacHealthyOptions = remember { mutableStateOf("n/a") }
    val enoughToEat = remember { mutableStateOf("n/a") }
    val dfacPolice = remember { mutableStateOf("n/a") }
    val foodVisuallyAppetizing = remember { mutableStateOf("n/a") }
    val appropTemp = remember { mutableStateOf("n/a") }
    val foodInedible = remember { mutableStateOf("n/a") }
    // Starts false and is passed only to DFACSubmitFormContent, so any change to it comes from
    // that content.
    val enablePostButton = remember { mutableStateOf(false) }
    val photoAdded = remember { mutableStateOf(false) }
    val showHelp = remember { mutableStateOf(false) }
    val showInstallationSearch = remember { mutableStateOf(false) }
    val showOptionalInfo = remember { mutableStateOf(false) }
    val userProfileName = remember { mutableStateOf(runBlocking { dataStoreVM.getUserProfileName() }) }
    val showProgressIndicator = remember { mutableStateOf(false) }
    val showEntrySubmitView = remember { mutableStateOf(true) }

    // The snackbar host shows the state also given to the details sheet, so that sheet's messages
    // appear in this scaffold. paddingValues are passed on to the form content.
    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            title = {

            },
            scrollBehavior = scrollBehavior
        )
    }, snackbarHost = {
        SnackbarHost(snackbarHostState)
    }) { paddingValues ->


        AnimatedVisibility(visible = showAddDetailsSheet.value) {
            // AddDetailsSheetContent returns a function that is applied to this AnimatedVisibility
            // scope. It is composed only while showAddDetailsSheet is true and animates in and out
            // as that flag flips.
            AddDetailsSheetContent(
                coreDataModel,
                coroutineScope,
                showAddDetailsSheet,
                moderationFlagged,
                snackbarHostState
            )(this)
        }


        // Each change of showEntrySubmitView animates between the content for true and false, and
        // the target value is passed in so the content draws the matching view. The profile name
        // is wrapped in an ObjectRef whose element is the same state holder created above.
        AnimatedContent(targetState = showEntrySubmitView.value, label = "") { state ->
            DFACSubmitFormContent(
                paddingValues,
                hotsTitle,
                dfacCleanlinessRating,
                varietyRating,
                breakfastRating,
                lunchRating,
                dinnerRating,
                showEntrySubmitView,
                coreDataModel,
                dismissSheetAction,
                dataStoreVM,
                showHelp,
                photoAdded,
                showInstallationSearch,
                hotsBase,
                dfacName,
                userBranch,
                selectedBranch,
                showAddDetailsSheet,
                showOptionalInfo,
                kioskStockLevel,
                barracksDistance,
                hasShuttle,
                holidayCelebration,
                dfacHealthyOptions,
                enoughToEat,
                dfacPolice,
                foodVisuallyAppetizing,
                appropTemp,
                foodInedible,
                moderationFlagged,
                enablePostButton,
                haptic,
                Ref.ObjectRef<MutableState<String?>>().apply { element = userProfileName },
                showProgressIndicator,
                navController
            )(this, state)
        }
    }
}

/**
 * Reads each state holder once, at call time, and copies the values into a QualityDfac.
 * userProfileName.value!! throws if the name is null, and imageHandleList.first() throws
 * NoSuchElementException when photoInFlightAlbum is empty. The timestamp is Date().toString(), in
 * the device's default time zone. The final argument is null when videoInFlight has no bytes;
 * otherwise it reuses the first image handle.
 */
fun generatePostData(
    model: CoreDataListViewModel,
    userProfileName: MutableState<String?>,
    hotsTitle: MutableState<String>,
    dfacName: MutableState<String>,
    dfacCleanlinessRating: MutableIntState,
    varietyRating: MutableIntState,
    breakfastRating: MutableIntState,
    lunchRating: MutableIntState,
    dinnerRating: MutableIntState,
    hotsBase: MutableState<String>,
    barracksDistance: MutableState<String>,
    selectedBranch: MutableState<BranchOfService>,
    holidayCelebration: MutableState<String>,
    hasShuttle: MutableState<String>,
    enoughToEat: MutableState<String>,
    dfacHealthyOptions: MutableState<String>,
    dfacPolice: MutableState<String>,
    foodVisuallyAppetizing: MutableState<String>,
    appropTemp: MutableState<String>,
    foodInedible: MutableState<String>,
    kioskStockLevel: MutableState<KioskStockType>,
): QualityDfac {

    //create handle for image upload(s)
    val imageHandleList = arrayListOf<String>()
    // The range includes both ends, giving every non-negative Int as a possible ID.
    val postId = (0..Int.MAX_VALUE).random() //create post ID
    // Only the number of album entries matters. Each entry adds one handle made of the profile
    // name with spaces removed, an underscore and a value from randomImageSuffix. For example, the
    // name "Mess Hall Fan" with two photos gives two "MessHallFan_..." handles.
    model.photoInFlightAlbum.forEach { _ ->
        imageHandleList += "${
            userProfileName.value!!.replace(
                " ",
                ""
            )
        }_${model.randomImageSuffix()}"
    }

    //Build a QualityDfac object from the form state
    return QualityDfac(
        postId,
        Date().toString(),
        hotsBase.value,
        dfacName.value,
        breakfastRating.intValue,
        lunchRating.intValue,
        dinnerRating.intValue,
        dfacCleanlinessRating.intValue,
        varietyRating.intValue,
        null,
        hasShuttle.value,
        barracksDistance.value,
        0,
        selectedBranch.value.displayName,
        userProfileName.value!!,
        holidayCelebration.value,
        foodInedible.value,
        appropTemp.value,
        foodVisuallyAppetizing.value,
        dfacPolice.value,
        model.userId,
        imageHandleList.first(),
        hotsTitle.value,
        dfacHealthyOptions.value,
        enoughToEat.value,
        0,
        imageHandleList,
        false,
        null,
        model.postDetailComments.value,
        kioskStockLevel.value.value,
        if (model.videoInFlight.contentEquals(byteArrayOf())) null else imageHandleList.first(),
    )

}
