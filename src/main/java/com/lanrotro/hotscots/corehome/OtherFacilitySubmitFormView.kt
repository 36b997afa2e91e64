/*
 * Keeps every answer of a facility-report form as remembered Compose state and renders it in a
 * Scaffold with a top bar, a snackbar host and an add-details sheet that can slide in. All of that
 * state, along with the view models, the haptic view and the nav controller, goes to
 * OtherFacilitySubmitFormViewAnimatedContent. The children receive the MutableState holders rather
 * than plain values, so their writes flow back here and trigger recomposition. shouldDisableButton
 * reads the fields that the given facility type requires and writes enablePostButton, which is the
 * flag the form content receives to control posting.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.CDCWaitTimeTypes
import com.lanrotro.hotscots.domain.model.CareType
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.ImplementationLevel
import com.lanrotro.hotscots.domain.model.PerformanceLevel
import com.lanrotro.hotscots.domain.model.PharmacyWaitTimesTypes
import com.lanrotro.hotscots.domain.model.WaitTimeTypes
import com.lanrotro.hotscots.domain.model.YesNoOptionTypes
import kotlinx.coroutines.runBlocking

/**
 * Each state holder below is created with remember, so it survives recomposition but starts over
 * from its default when this composable leaves the composition and returns.
 */
@Composable
fun OtherFacilitySubmitFormView(coreDataModel: CoreDataListViewModel,
                                dataStoreVM: DataStoreViewModel,
                                haptic: View,
                                navController: NavController,
                                dismissSheetAction: () -> Unit
                                ) {
    // photoAdded is required by every non-NA branch of shouldDisableButton, so posting stays off
    // until a photo is recorded.
    val photoAdded = remember { mutableStateOf(false) }
    // This starts true and is the key of the AnimatedContent below, so flipping it swaps the shown
    // content with an animation and hands the new boolean to the form content.
    val showSelectionTypeView = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // This flag shares the coroutine scope and snackbar host with AddDetailsSheetContent, so the
    // sheet can report results through the same snackbar this Scaffold hosts.
    val moderationFlagged = remember { mutableStateOf(false) }
    // The flag starts false, so the post button stays off until shouldDisableButton finds every
    // required field for the chosen type filled.
    val enablePostButton = remember { mutableStateOf(false) }
    val showProgressIndicator = remember { mutableStateOf(false) }
    val showInstallationSearch = remember { mutableStateOf(false) }
    val showOptionalInfo = remember { mutableStateOf(false) }
    // loaded once, blocking, on first composition
    val userProfileName = remember { mutableStateOf(runBlocking { dataStoreVM.getUserProfileName() }) }

    // The user's branch is read once, in the same way as the profile name, and passed on as
    // userBranch, separate from the editable selectedBranch.
    val userBranch = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersBranch() }) }
    val showAddDetailsSheet = remember { mutableStateOf(false)}

    //facility rating
    val overallCurrentRating = remember { mutableIntStateOf(0)}

    //user entered details
    val reportTitle = remember { mutableStateOf("")}
    // Every non-NA branch of shouldDisableButton requires reportTitle and reportBase to be
    // non-empty.
    val reportBase = remember { mutableStateOf("")}
    // The default is ARMY, set independently of the userBranch value loaded above.
    val selectedBranch = remember { mutableStateOf(BranchOfService.ARMY)}
    val waitTimes = remember { mutableStateOf(WaitTimeTypes.NA)}
    // The type starts at NA, and while the state is NA every branch of shouldDisableButton leaves
    // posting off; the top bar label is also built from this state.
    val facilityType = remember { mutableStateOf(FacilityType.NA) }

    // These five answers are plain strings that start at "n/a", unlike the option fields below
    // that store YesNoOptionTypes.NA.value.
    val visitAgain = remember { mutableStateOf("n/a")}
    val firstVisit = remember { mutableStateOf("n/a")}
    val wouldRecommend = remember { mutableStateOf("n/a")}
    val staffFriendly = remember { mutableStateOf("n/a")}
    val withinWalkingDistance = remember { mutableStateOf("n/a")}

    //group1
    val uniformLine = remember { mutableStateOf(YesNoOptionTypes.NA.value)}
    //accessibility
    val prescriptionAvailable = remember { mutableStateOf(YesNoOptionTypes.NA.value)}

    //group2
    val customerServiceRating = remember { mutableIntStateOf(0)}

    //group3
    val cleanliness = remember { mutableIntStateOf(0) }
    // cleanliness and decor are required only when the type is LACTATIONROOM.
    val decor = remember { mutableIntStateOf(0) }

    //group4
    val careType = remember{ mutableStateOf(CareType.SERVICEMEMBER)}
    // Ease of access and timeliness are required only for the PHARMACY, DENTAL, HOSPITAL,
    // TROOPCLINIC and MEDICALCLINIC group.
    val easeOfAccessRating = remember{ mutableIntStateOf(0)}
    val timelinessOfServiceRating = remember{ mutableIntStateOf(0)}

    //PHARMACY-SPECIFIC INTERVIEW
    //group P1
    val pharmacyWaitTimes = remember { mutableStateOf(PharmacyWaitTimesTypes.NA)}
    //group P2
    val isAcuteMeds = remember { mutableStateOf(YesNoOptionTypes.NA) }


    //LACTATION-ROOM-SPECIFIC INTERVIEW
    //group Lu1
    val powerSource = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }
    // The lactation room answers store the raw value of YesNoOptionTypes, while isAcuteMeds above
    // keeps the enum itself, so the two kinds are compared in different ways.
    val inRoomRefrigerator = remember { mutableStateOf(YesNoOptionTypes.NA.value) }
    val runningWater = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }
    val lockableDoor = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }
    val table = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }
    val seating = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }
    val internetConnectivity = remember{ mutableStateOf(YesNoOptionTypes.NA.value) }

    //DENTAL SPECIFIC
    val extendedHours = remember{ mutableStateOf(YesNoOptionTypes.NA.value)}

    //CDC Specific
    val meetsRatio = remember{ mutableStateOf(YesNoOptionTypes.NA.value)}
    // Unlike the other ratings, availabilityRating and affordabilityRating use MutableState<Int>
    // rather than mutableIntStateOf, which matches the parameter types of shouldDisableButton; a
    // CDC report requires both to be non-zero.
    val availabilityRating = remember{ mutableStateOf(0)}
    val affordabilityRating = remember{ mutableStateOf(0)}
    // The CDC level fields hold the rawValue of their enums and start at the NA value.
    val inOutEnvironment = remember{ mutableStateOf(PerformanceLevel.NA.rawValue)}
    val curriculumEffect = remember{ mutableStateOf(ImplementationLevel.NA.rawValue)}
    val safetyMgmt = remember{ mutableStateOf(ImplementationLevel.NA.rawValue)}
    val learningActivities = remember{ mutableStateOf(ImplementationLevel.NA.rawValue)}
    val parentCommInvolvement = remember{ mutableStateOf(ImplementationLevel.NA.rawValue)}
    val handleDevConcerns = remember{ mutableStateOf(ImplementationLevel.NA.rawValue)}
    val staffQualifications = remember{ mutableStateOf(PerformanceLevel.NA.rawValue)}
    val cdcWaitTimes = remember{ mutableStateOf(CDCWaitTimeTypes.NA.rawValue)}

    //ENUM OPTION SELECTION STUFF ENDS HERE
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
        state = rememberTopAppBarState()
    )
    // The nestedScroll modifier passes content scroll events to the pinned scroll behavior, so the
    // top app bar can react while the form scrolls.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                title = { SubmitLabel(facilityType)() },
                actions = {
                    HelpIconButton(coreDataModel = coreDataModel)(this)
                },
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->

            AnimatedVisibility(showAddDetailsSheet.value) {
                // AddDetailsSheetContent returns a function that is called with the
                // AnimatedVisibility scope as its receiver. SubmitLabel and HelpIconButton in the
                // top bar follow the same pattern.
                AddDetailsSheetContent(
                    coreDataModel = coreDataModel,
                    scope = coroutineScope,
                    showAddDetailsSheet = showAddDetailsSheet,
                    moderationFlagged = moderationFlagged,
                    snackbarHostState = snackbarHostState
                )(this)
            }

            Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {

                AnimatedContent(showSelectionTypeView.value, label = "") {
                    // The returned function receives both the AnimatedContent scope and `it`, the
                    // current value of showSelectionTypeView.
                    OtherFacilitySubmitFormViewAnimatedContent(
                        coreDataModel = coreDataModel,
                        padding = innerPadding,
                        dismissSheetAction = dismissSheetAction,
                        showSelectionTypeView = showSelectionTypeView,
                        facilityType = facilityType,
                        dataStoreVM = dataStoreVM,
                        reportTitle = reportTitle,
                        photoAdded = photoAdded,
                        showInstallationSearch = showInstallationSearch,
                        reportBase = reportBase,
                        showAddDetailsSheet = showAddDetailsSheet,
                        waitTimes = waitTimes,
                        userBranch = userBranch,
                        selectedBranch = selectedBranch,
                        overallCurrentRating = overallCurrentRating,
                        availabilityRating = availabilityRating,
                        affordabilityRating = affordabilityRating,
                        customerServiceRating = customerServiceRating,
                        cleanliness = cleanliness,
                        decor = decor,
                        easeOfAccessRating = easeOfAccessRating,
                        timelinessOfServiceRating  = timelinessOfServiceRating,
                        showOptionalInfo = showOptionalInfo,
                        inRoomRefrigerator = inRoomRefrigerator,
                        powerSource = powerSource,
                        runningWater = runningWater,
                        lockableDoor = lockableDoor,
                        table = table,
                        seating = seating,
                        internetConnectivity = internetConnectivity,
                        uniformLine = uniformLine,
                        careType = careType,
                        pharmacyWaitTimes = pharmacyWaitTimes,
                        prescriptionAvailable = prescriptionAvailable,
                        extendedHours = extendedHours,
                        cdcWaitTimes = cdcWaitTimes,
                        safetyMgmt = safetyMgmt,
                        learningActivities = learningActivities,
                        parentCommInvolvement = parentCommInvolvement,
                        handleDevConcerns = handleDevConcerns,
                        curriculumEffect = curriculumEffect,
                        staffQualifications = staffQualifications,
                        inOutEnvironment = inOutEnvironment,
                        visitAgain = visitAgain,
                        firstVisit = firstVisit,
                        wouldRecommend = wouldRecommend,
                        staffFriendly = staffFriendly,
                        withinWalkingDistance = withinWalkingDistance,
                        haptic = haptic,
                        navController = navController,
                        enablePostButton = enablePostButton,
                        userProfileName = userProfileName,
                        isAcuteMeds = isAcuteMeds,
                        meetsRatio = meetsRatio,
                        showProgressIndicator = showProgressIndicator
                    )(this, it)
                }
            }
        },
    )
}

/**
 * Turns the post button on once the fields that facility type requires are filled. Despite the
 * name, it only ever writes enablePostButton. Each case sets the flag back to false when a
 * required field is missing.
 */
internal fun shouldDisableButton(
    reportTitle: MutableState<String>,
    reportBase: MutableState<String>,
    photoAdded: MutableState<Boolean>,
    overallCurrentRating: MutableIntState,
    customerServiceRating: MutableIntState,
    easeOfAccessRating: MutableIntState,
    timelinessOfServiceRating: MutableIntState,
    facilityType: MutableState<FacilityType>,
    enablePostButton: MutableState<Boolean>,
    cleanliness: MutableIntState,
    decor: MutableIntState,
    affordabilityRating: MutableState<Int>,
    availabilityRating: MutableState<Int>,
    it: FacilityType
) {
    // The when covers every FacilityType entry, and each branch writes enablePostButton in both
    // outcomes, so a field cleared after the button turned on switches it off again on the next
    // call.
    when (it) {
        // Clinic-style types need the title, base, photo and four non-zero ratings. For example, a
        // title "Main", a base, a photo, overall 4, customer service 3, ease 5 and timeliness 0
        // leave the button off.
        FacilityType.PHARMACY,
        FacilityType.DENTAL,
        FacilityType.HOSPITAL,
        FacilityType.TROOPCLINIC,
        FacilityType.MEDICALCLINIC -> {
            // The branch is chosen by the parameter `it`, but this check reads the facilityType
            // state. If `it` is PHARMACY while the state is still NA, the button stays off.
            if (reportTitle.value.isNotEmpty()
                && reportBase.value.isNotEmpty() &&
                photoAdded.value &&
                overallCurrentRating.intValue != 0
                && customerServiceRating.intValue != 0
                && easeOfAccessRating.intValue != 0
                && timelinessOfServiceRating.intValue != 0
                && facilityType.value != FacilityType.NA)
            {
                enablePostButton.value = true
            } else {
                enablePostButton.value = false
            }
        }

        // Retail and recreation types need only the overall and customer service ratings, so ease
        // and timeliness may stay at 0.
        FacilityType.GYM,
        FacilityType.MWR,
        FacilityType.OTHER,
        FacilityType.EXCHANGE,
        FacilityType.EDUCENTER -> {
            if(reportTitle.value.isNotEmpty()
                && reportBase.value.isNotEmpty()
                && photoAdded.value
                && overallCurrentRating.intValue != 0
                && customerServiceRating.intValue != 0
                && facilityType.value != FacilityType.NA)
            {
                enablePostButton.value = true
            } else {
                enablePostButton.value = false
            }
        }

        // A lactation room needs cleanliness and decor in place of customer service. For example,
        // overall 5, cleanliness 4 and decor 0 keep posting off.
        FacilityType.LACTATIONROOM -> {
            if (reportTitle.value.isNotEmpty()
                && reportBase.value.isNotEmpty()
                && photoAdded.value
                && overallCurrentRating.intValue != 0
                && cleanliness.intValue != 0
                && decor.intValue != 0
                && facilityType.value != FacilityType.NA
            ) {
                enablePostButton.value = true
            } else {
                enablePostButton.value = false
            }
        }

        // A CDC report needs affordability and availability besides the overall rating, and its
        // ease, timeliness and customer service ratings are ignored.
        FacilityType.CDC -> {
            if (reportTitle.value.isNotEmpty()
                && reportBase.value.isNotEmpty()
                && photoAdded.value
                && overallCurrentRating.intValue != 0
                && affordabilityRating.value != 0
                && availabilityRating.value != 0
                && facilityType.value!= FacilityType.NA
            ) {
                // This logs on every call that passes the checks, not only when the flag changes
                // from false to true.
                Log.i("SubmitOther", "enabling button" )
                enablePostButton.value = true
            } else {
                enablePostButton.value = false
            }
        }

        // NA always turns posting off, so switching back to no facility type
        // disables the button.
        FacilityType.NA -> {
            enablePostButton.value = false
        }
    }
}
