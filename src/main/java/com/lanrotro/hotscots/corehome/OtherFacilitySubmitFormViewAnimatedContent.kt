/*
 * Shows one of two screens for reporting on a facility, picked by the isTypeSelection flag: a
 * facility-type picker or a scrolling report form. Every value the form edits lives in
 * MutableState holders that the caller passes to the constructor, so the caller owns the state and
 * it lasts beyond each recomposition. The chosen facilityType decides which wait-time and
 * star-rating rows appear. Tapping Post copies every holder into an OtherDataModel and passes it
 * to postOtherFacilityData. That call's completion callback runs finishPosting, which pops the
 * navigation back stack. Alerts are shown from showAlert, alertTitle and alertMessage on the
 * shared CoreDataListViewModel.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Coremanager.postOtherFacilityData
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.components.FacilityTypeDropdown
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.components.InstallationSelectionView
import com.lanrotro.hotscots.components.PhotoVideoPickerView
import com.lanrotro.hotscots.components.SubmitPostDetailsView
import com.lanrotro.hotscots.domain.model.CareType
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.PharmacyWaitTimesTypes
import com.lanrotro.hotscots.domain.model.WaitTimeTypes
import com.lanrotro.hotscots.domain.model.YesNoOptionTypes
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date

/**
 * Stores no state of its own apart from the constructor references, and is used by calling the
 * instance like a function from inside an AnimatedContent block. Because every field is a
 * caller-owned holder, writes made here, such as setting facilityType or a rating, are seen by the
 * caller and by sibling composables that share the same holders. haptic is a View used only for
 * the confirm vibration on Post, and navController is used only to pop the back stack once an
 * upload completes.
 */
internal class OtherFacilitySubmitFormViewAnimatedContent(
    private val coreDataModel: CoreDataListViewModel,
    private val padding: PaddingValues,
    private val dismissSheetAction: () -> Unit,
    private val showSelectionTypeView: MutableState<Boolean>,
    private val facilityType: MutableState<FacilityType>,
    private val dataStoreVM: DataStoreViewModel,
    private val reportTitle: MutableState<String>,
    private val photoAdded: MutableState<Boolean>,
    private val showInstallationSearch: MutableState<Boolean>,
    private val reportBase: MutableState<String>,
    private val showAddDetailsSheet: MutableState<Boolean>,
    private val waitTimes: MutableState<WaitTimeTypes>,
    private val userBranch: MutableState<String>,
    private val selectedBranch: MutableState<BranchOfService>,
    private val overallCurrentRating: MutableIntState,
    private val availabilityRating: MutableState<Int>,
    private val affordabilityRating: MutableState<Int>,
    private val customerServiceRating: MutableIntState,
    private val cleanliness: MutableIntState,
    private val decor: MutableIntState,
    private val easeOfAccessRating: MutableIntState,
    private val timelinessOfServiceRating: MutableIntState,
    private val showOptionalInfo: MutableState<Boolean>,
    private val inRoomRefrigerator: MutableState<String>,
    private val powerSource: MutableState<String>,
    private val runningWater: MutableState<String>,
    private val lockableDoor: MutableState<String>,
    private val table: MutableState<String>,
    private val seating: MutableState<String>,
    private val internetConnectivity: MutableState<String>,
    private val uniformLine: MutableState<String>,
    private val careType: MutableState<CareType>,
    private val pharmacyWaitTimes: MutableState<PharmacyWaitTimesTypes>,
    private val prescriptionAvailable: MutableState<String>,
    private val extendedHours: MutableState<String>,
    private val cdcWaitTimes: MutableState<String>,
    private val safetyMgmt: MutableState<String>,
    private val learningActivities: MutableState<String>,
    private val parentCommInvolvement: MutableState<String>,
    private val handleDevConcerns: MutableState<String>,
    private val curriculumEffect: MutableState<String>,
    private val staffQualifications: MutableState<String>,
    private val inOutEnvironment: MutableState<String>,
    private val visitAgain: MutableState<String>,
    private val firstVisit: MutableState<String>,
    private val wouldRecommend: MutableState<String>,
    private val staffFriendly: MutableState<String>,
    private val withinWalkingDistance: MutableState<String>,
    private val haptic: View,
    private val navController: NavController,
    private val enablePostButton: MutableState<Boolean>,
    private val userProfileName: MutableState<String?>,
    private val isAcuteMeds: MutableState<YesNoOptionTypes>,
    private val meetsRatio: MutableState<String>,
    private val showProgressIndicator: MutableState<Boolean>
) {
    // Takes contentScope but never reads it. isTypeSelection alone picks the branch. true shows
    // the facility-type list, and false builds the whole form again on each recomposition from the
    // current holder values.
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, isTypeSelection: Boolean){
        val showTypeSelection = isTypeSelection

        if (showTypeSelection) {
            // The list starts empty and fills in when otherFacilityData emits, so the picker can
            // show no rows for a moment on first composition.
            val selectionTypes = coreDataModel.otherFacilityData.collectAsState(emptyList())
            // Picking a type does two things: it clears showSelectionTypeView and stores the type
            // in facilityType. This class only reads its isTypeSelection argument and never reads
            // showSelectionTypeView, so leaving the picker depends on how the caller uses that
            // flag.
            OtherSelectionView(selectionTypes.value, padding = padding, action = {
                showSelectionTypeView.value = false
                facilityType.value = it
            })
        } else {

            val scrollState = rememberScrollState()
            // A scope from rememberCoroutineScope is cancelled when this branch leaves
            // composition, so a location save launched from the installation sheet is cancelled if
            // the form goes away before the save ends.
            val locationScope = rememberCoroutineScope()

            // Shows the dialog whenever showAlert on the shared model is true. The
            // missing-username branch of Post calls showAlertDialog on the same model.
            if (coreDataModel.showAlert.value) {
                AlertDialogProfile(
                    {
                        // This callback only hides the dialog and leaves the sheet open.
                        coreDataModel.showAlert.value = false
                    },
                    {
                        // runBlocking makes this callback wait until dismissSheetAfterAlert
                        // returns, so the sheet-dismiss work is done before the dialog callback
                        // returns.
                        runBlocking {
                            dismissSheetAfterAlert(
                                coreDataModel, dismissSheetAction
                            )
                        }
                    },
                    coreDataModel.alertTitle.value,
                    coreDataModel.alertMessage.value
                )
            }


            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(10.dp)
                    .verticalScroll(scrollState)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            )
            {
                // The title field drops any edit that would make the text longer than 55
                // characters and keeps the old value. For example, pasting 10 characters into a
                // 50-character title leaves those 50 characters unchanged instead of cutting the
                // paste short.
                Row {
                    TextField(
                        value = reportTitle.value,
                        onValueChange = {
                            if (it.length <= 55) {
                                reportTitle.value = it
                            }
                        },
                        modifier = Modifier.padding(start = 10.dp),
                        label = {
                            Text("Add report name")
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            cursorColor = Color.Black,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Blue,
                            unfocusedLabelColor = Color.LightGray,
                            disabledLabelColor = Color.Transparent
                        )
                    )
                }

                //add photo

                PhotoVideoPickerView(coreDataModel, photoPicked = {
                    photoAdded.value = it
                })


                //Location picker
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    color = Color.LightGray
                )


                if (showInstallationSearch.value) {
                    // The location save through dataStoreVM is started before reportBase is set
                    // and the sheet closes. The sheet closes without waiting for the save.
                    InstallationBottomSheet(coreDataModel, onDismiss = {
                        locationScope.launch {
                            updateUsersLocation(dataStoreVM, it)
                        }

                        reportBase.value = it.location

                        showInstallationSearch.value = false
                    })
                }

                // Tapping the installation selector only sets showInstallationSearch. The bottom
                // sheet above renders while that flag is true, and its onDismiss clears the flag
                // after copying the picked location into reportBase.
                InstallationSelectionView(coreDataModel, {
                    showInstallationSearch.value = true
                })

                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    color = Color.LightGray
                )

                // The details view reports a boolean into showAddDetailsSheet. Comments gathered
                // in coreDataModel.postDetailComments are read later when the post model is built.
                SubmitPostDetailsView(coreDataModel, showDetailSheet = {
                    showAddDetailsSheet.value = it
                })

                // The Spacer is the only weighted child in this Row, so it takes all the leftover
                // width and pushes the dropdown to the right edge. Its value of .1f has no effect
                // on its own.
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Text(
                        text = "Facility Type",
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp
                    )

                    //buffered spacer
                    Spacer(Modifier.weight(.1f))

                    // Every conditional section below reads facilityType, so changing the type
                    // here shows or hides rows right away. Ratings already entered in rows that
                    // become hidden keep their values and still go into the posted model.
                    FacilityTypeDropdown(facilityType.value, onTypeSelected = {
                        facilityType.value = it
                    })
                }

                // The wait-time row animates in only for HOSPITAL, DENTAL, TROOPCLINIC and
                // MEDICALCLINIC. PHARMACY is not in this list, although it does get the ease and
                // timeliness ratings further down.
                AnimatedVisibility(visible = facilityType.value == FacilityType.HOSPITAL || facilityType.value == FacilityType.DENTAL || facilityType.value == FacilityType.TROOPCLINIC || facilityType.value == FacilityType.MEDICALCLINIC) {
                    // Builds a WaitTimesRowContent around the waitTimes holder, then invokes it
                    // with this AnimatedVisibility scope.
                    WaitTimesRowContent(waitTimes)(this)
                }



                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = "Branch of Service",
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp
                    )

                    Spacer(Modifier.weight(.1f))

                    // valueOf needs the uppercased stored branch to match a BranchOfService
                    // constant name exactly, and otherwise throws IllegalArgumentException during
                    // composition. The dropdown gets only the display name of the user's own
                    // branch. The user's choice is written to selectedBranch, which is what gets
                    // posted.
                    val branch = BranchOfService.valueOf(
                        userBranch.value.uppercase()
                    )

                    BranchDropDown(branchType = branch.displayName, onTypeSelected = {
                        selectedBranch.value = it
                    })
                }



                // Overall is shown for every facility type.
                StarRating(
                    "Overall",
                    overallCurrentRating.intValue,
                    readonly = false,
                    onRatingChanged = {
                        overallCurrentRating.intValue = it
                    })

                // CDC is the only type that shows availability and affordability ratings.
                if (facilityType.value == FacilityType.CDC) {
                    StarRating("Availability Rating",
                        availabilityRating.value,
                        readonly = false,
                        onRatingChanged = {
                            availabilityRating.value = it
                        })

                    StarRating("Affordable Rating",
                        affordabilityRating.value,
                        readonly = false,
                        onRatingChanged = {
                            affordabilityRating.value = it
                        })
                }


                // Customer Service is shown for every type except LACTATIONROOM and CDC. For
                // example, PHARMACY shows it and CDC does not.
                if (facilityType.value != FacilityType.LACTATIONROOM && facilityType.value != FacilityType.CDC) {
                    StarRating(
                        "Customer Service",
                        customerServiceRating.intValue,
                        readonly = false,
                        onRatingChanged = {
                            customerServiceRating.intValue = it
                        })
                }

                // LACTATIONROOM is the only type that shows the cleanliness and decor ratings.
                if (facilityType.value == FacilityType.LACTATIONROOM) {
                    StarRating(
                        "Cleanliness",
                        cleanliness.intValue,
                        readonly = false,
                        onRatingChanged = {
                            cleanliness.intValue = it
                        })
                    StarRating("Decor",
                        decor.intValue,
                        readonly = false,
                        onRatingChanged = {
                            decor.intValue = it
                        })
                }


                // Ease of access and timeliness are shown for HOSPITAL, DENTAL, TROOPCLINIC,
                // PHARMACY and MEDICALCLINIC.
                if (facilityType.value == FacilityType.HOSPITAL || facilityType.value == FacilityType.DENTAL || facilityType.value == FacilityType.TROOPCLINIC || facilityType.value == FacilityType.DENTAL || facilityType.value == FacilityType.PHARMACY || facilityType.value == FacilityType.MEDICALCLINIC) {
                    StarRating("Ease of access", easeOfAccessRating.intValue, false, {
                        easeOfAccessRating.intValue = it
                    })

                    StarRating("Timeliness", timelinessOfServiceRating.intValue, false, {
                        timelinessOfServiceRating.intValue = it
                    })
                }


                /**
                 *
                 * Optional fields based on FacilityType
                 */
                AnimatedVisibility(visible = showOptionalInfo.value) {
                    // The type-specific optional fields get the facilityType holder and the shared
                    // model along with the optional-answer holders, and are shown only while the
                    // Add details button below has showOptionalInfo toggled on.
                    OtherFacilityOptionalDataContent(
                        facilityType,
                        inRoomRefrigerator,
                        powerSource,
                        runningWater,
                        lockableDoor,
                        table,
                        seating,
                        internetConnectivity,
                        uniformLine,
                        careType,
                        pharmacyWaitTimes,
                        coreDataModel,
                        prescriptionAvailable,
                        extendedHours,
                        cdcWaitTimes,
                        safetyMgmt,
                        learningActivities,
                        parentCommInvolvement,
                        handleDevConcerns,
                        curriculumEffect,
                        staffQualifications,
                        inOutEnvironment,
                        visitAgain,
                        firstVisit,
                        wouldRecommend,
                        staffFriendly,
                        withinWalkingDistance
                    )(this)
                }


                //Post button
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Weighted spacers on both sides of the Post button have equal weights, so
                    // they split the free width evenly and center the button with its progress
                    // indicator.
                    Spacer(Modifier.weight(.1f))

                    // Runs on each recomposition with the current holders. It gets facilityType
                    // both as the holder and as its current value, and it gets enablePostButton,
                    // which the Post button reads for its enabled flag.
                    shouldDisableButton(
                        reportTitle,
                        reportBase,
                        photoAdded,
                        overallCurrentRating,
                        customerServiceRating,
                        easeOfAccessRating,
                        timelinessOfServiceRating,
                        facilityType,
                        enablePostButton,
                        cleanliness,
                        decor,
                        affordabilityRating,
                        availabilityRating,
                        facilityType.value
                    )

                    // Vibrates first, then checks for a username before building the post. Nothing
                    // is uploaded when userProfileName is null or empty.
                    Button(onClick = {
                        haptic.performHapticFeedback(
                            HapticFeedbackConstants.CONFIRM
                        )
                        //set model data for important post data
                        val photoImageAlbum = arrayListOf<String>()

                        val randomPost = (0..Int.MAX_VALUE).random()

                        //user name required before posting
                        if (!userProfileName.value.isNullOrEmpty()) {
                            //use in-flight photos to build image names for upload
                            Log.i(
                                "photoUpload",
                                "photoInFlightAlbum " + coreDataModel.photoInFlightAlbum.size
                            )

                            //create array of image names
                            for (i in coreDataModel.photoInFlightAlbum) {
                                //assign identifier with user name & random suffix
                                photoImageAlbum.add(
                                    userProfileName.value!!
                                        .replace(" ", "") + "_" + coreDataModel.randomImageSuffix()
                                )
                            }
                            // One name is made for each in-flight photo: the username with spaces
                            // removed, an underscore, then randomImageSuffix(). For example, a
                            // username of "A B" gives names like "AB_" followed by the suffix. The
                            // model's image ref uses first(), so this path needs at least one
                            // entry in photoInFlightAlbum.
                            Log.i("photoUpload", "image albums " + photoImageAlbum.size)

                            //create a data model to post
                            val otherFacilityDataModel = OtherDataModel(
                                randomPost,//questionId
                                facilityType.value.displayName,//questionType
                                overallCurrentRating.intValue,
                                wouldRecommend.value,
                                reportBase.value,//installationLocation
                                withinWalkingDistance.value,
                                selectedBranch.value.displayName,
                                userProfileName.value!!,//user name
                                coreDataModel.userId,//profileId
                                photoImageAlbum.first(),//image ref
                                reportTitle.value,//questionTitle
                                photoImageAlbum.toList(),//image Album
                                0,//reportFlag
                                firstVisit.value,
                                visitAgain.value,
                                0,//votes
                                Date().toString(),//created at
                                false,//is vote
                                //new otherData
                                waitTimes.value.displayName,
                                uniformLine.value,
                                prescriptionAvailable.value,
                                careType.value.displayName,
                                customerServiceRating.intValue,
                                easeOfAccessRating.intValue,
                                timelinessOfServiceRating.intValue,
                                pharmacyWaitTimes.value.displayName,
                                isAcuteMeds.value.value,
                                powerSource.value,
                                inRoomRefrigerator.value,
                                runningWater.value,
                                lockableDoor.value,
                                cleanliness.intValue,
                                decor.intValue,
                                table.value,
                                seating.value,
                                internetConnectivity.value,
                                availabilityRating.value,
                                affordabilityRating.value,
                                inOutEnvironment.value,
                                curriculumEffect.value,
                                extendedHours.value,
                                meetsRatio.value,
                                safetyMgmt.value,
                                learningActivities.value,
                                parentCommInvolvement.value,
                                handleDevConcerns.value,
                                staffQualifications.value,
                                cdcWaitTimes.value,
                                null,
                                coreDataModel.postDetailComments.value
                            )

                            // The spinner is turned on before the upload starts. From then on,
                            // only finishPosting changes it.
                            showProgressIndicator.value = true

                            // postOtherFacilityData is an extension on CoreDataListViewModel. Its
                            // completion callback passes the success flag to finishPosting. The
                            // randomPost id in the model is a uniform random Int from 0 to
                            // Int.MAX_VALUE, and the created-at field is java.util.Date's default
                            // toString in the device time zone.
                            coreDataModel.postOtherFacilityData(
                                data = otherFacilityDataModel,

                                completedUpload = { success ->

                                    finishPosting(navController,
                                        showProgressIndicator,
                                        success
                                    )

                                })
                        } else {
                            // Shows the shared alert dialog instead of posting. The dialog's
                            // second button runs dismissSheetAfterAlert, so following this warning
                            // can also close the sheet.
                            coreDataModel.showAlertDialog(
                                "Warning",
                                "Does not appear you have a username. You'll need to go to Settings -> Options `Reset` to set a username."
                            )
                        }
                    },
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),
                        enabled = enablePostButton.value
                    ) {

                        // The label uses the theme background colour so it shows against the
                        // filled button.
                        Text(
                            "Post",
                            fontSize = 18.sp,
                            fontFamily = gilroyFontFamily,
                            fontWeight = FontWeight.ExtraBold,
                            color = MaterialTheme.colorScheme.background
                        )
                    }

                    // The spinner sits in the same row, right after the button, and is shown while
                    // showProgressIndicator is true.
                    if (showProgressIndicator.value) {
                        CircularProgressIndicator()
                    }

                    Spacer(Modifier.weight(.1f))
                }

                //detailed info
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Spacer(Modifier.weight(.1f))

                    // Each tap flips showOptionalInfo, which shows or hides the optional section
                    // above. The values already entered stay in their holders either way.
                    OutlinedButton(onClick = {

                        showOptionalInfo.value =
                            !showOptionalInfo.value
                    },
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp)
                    ) {
                        Text(
                            "Add details",
                            fontSize = 18.sp,
                            fontFamily = gilroyFontFamily,
                            fontWeight = FontWeight.ExtraBold,
                            color = MaterialTheme.colorScheme.background
                        )
                    }

                    Spacer(Modifier.weight(.1f))
                }
            }
        }
    }

    //shared actions
    private fun finishPosting(
        navController: NavController,
        showProgressIndicator: MutableState<Boolean>,
        success: Boolean
    ) {
        // Sets the spinner flag to the upload result, so it stays on after a success and turns off
        // after a failure. The back stack is popped in both cases, so a failed upload also leaves
        // the screen.
        showProgressIndicator.value = success
        navController.popBackStack()
    }

}
