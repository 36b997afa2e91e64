/*
 * Renders a two-step form for submitting a barracks review, driven entirely by state holders that
 * the caller creates and passes in, so every field read or written here is shared with the caller.
 * While the entry flag is true, only the title-lookup step is shown; choosing a title fills the
 * title and three ratings and switches to the main form. The main form gathers media,
 * installation, branch, details, the housing flag, tags and optional dropdown answers. On every
 * recomposition it recomputes whether Submit is enabled. Submit builds a post with
 * generatePostData and sends it through postBarracksData, whose callback ends the flow.
 */
package com.lanrotro.hotscots.corehome

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.postBarracksData
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.components.CotsHighlightReviewTagsView
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.components.InstallationSelectionView
import com.lanrotro.hotscots.components.PhotoVideoPickerView
import com.lanrotro.hotscots.components.SubmitPostDetailsView
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor holds only references to caller-owned MutableState objects and view-model
 * instances. Writes made here, such as to cotsTitle, cotsBase or the dropdown states, are visible
 * to the caller and survive this object being rebuilt.
 */
class BarracksSubmitFormContent(
    private val padding: PaddingValues,
    private val cotsTitle: MutableState<String>,
    private val safetyCurrentRating: MutableIntState,
    private val overallCurrentRating: MutableIntState,
    private val secureCurrentRating: MutableIntState,
    private val showEntrySubmitView: MutableState<Boolean>,
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val photoAdded: MutableState<Boolean>,
    private val showInstallationSearch: MutableState<Boolean>,
    private val cotsBase: MutableState<String>,
    private val userBranch: MutableState<String>,
    private val selectedBranch: MutableState<BranchOfService>,
    private val showAddDetailsSheet: MutableState<Boolean>,
    private val isHousingReview: MutableState<Boolean>,
    private val showOptionalInfo: MutableState<Boolean>,
    private val accessibleLaundryDropDown: MutableState<String>,
    private val lockableDoorsDropDown: MutableState<String>,
    private val secureGearDropDown: MutableState<String>,
    private val sleepingQuarters: MutableState<String>,
    private val workingHVACDropDown: MutableState<String>,
    private val moldDropDown: MutableState<String>,
    private val pestIssuesDropDown: MutableState<String>,
    private val doorTypeDropDown: MutableState<String>,
    private val bathroomUsageDropDown: MutableState<String>,
    private val safetyFeaturesDropDown: MutableState<Set<String>>,
    private val roomAmenitiesDropDown: MutableState<Set<String>>,
    private val moderationFlagged: MutableState<Boolean>,
    private val enablePostButton: MutableState<Boolean>,
    private val haptic: View,
    private var userProfileName: MutableState<String?>,
    private val squareFootage: MutableState<String>,
    private val showHelp: MutableState<Boolean>,
    private val showProgressIndicator: MutableState<Boolean>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, showEntrySubmitView: Boolean) {
        // The parameter shadows the property of the same name. The continueAction lambda uses
        // this@BarracksSubmitFormContent to write the MutableState rather than the Boolean.
        if (showEntrySubmitView) {
            // Ratings missing on the chosen title become 0. For example, a title with safetyRating
            // null leaves safetyCurrentRating at 0, which keeps Submit disabled until a rating is
            // set, because enablement requires all three ratings to be non-zero.
            HotsCotEntrySubmitView(
                padding,
                HotsCotsType.COTS,
                continueAction = { foundTitle ->
                    cotsTitle.value = foundTitle.title
                    safetyCurrentRating.intValue = foundTitle.safetyRating ?: 0
                    overallCurrentRating.intValue = foundTitle.overallRating ?: 0
                    secureCurrentRating.intValue = foundTitle.secureRating ?: 0
                    this@BarracksSubmitFormContent.showEntrySubmitView.value = false
                }
            )
        } else {
            // The outer padding comes from the caller's scaffold and an extra 10dp is added inside
            // it. Vertical scrolling is needed because the optional section can make the form
            // taller than the screen.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(10.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The picker reports whether media is present. photoAdded is one of the required
                // conditions for enabling Submit.
                PhotoVideoPickerView(
                    coreDataModel,
                    showVideo = true
                ) { added ->
                    photoAdded.value = added
                }

                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    color = Color.LightGray
                )

                // The scope is tied to this composition, so work launched from the sheet callback
                // is cancelled if the form leaves composition. The sheet is composed only while
                // showInstallationSearch is true, and its dismiss callback sets that flag back to
                // false.
                val coroutineScope = rememberCoroutineScope()
                if (showInstallationSearch.value) {
                    InstallationBottomSheet(coreDataModel, onDismiss = { installation ->
                        coroutineScope.launch {
                            // The location update runs in a coroutine. cotsBase is set and the
                            // sheet is closed right away, without waiting for the update to
                            // finish.
                            updateUsersLocation(dataStoreVM, installation)
                        }
                        cotsBase.value = installation.location
                        showInstallationSearch.value = false
                    })
                }

                // Tapping the selection view only raises the flag; the sheet above then appears on
                // the next recomposition.
                InstallationSelectionView(
                    coreDataModel,
                    showInstallationSheet = {
                        showInstallationSearch.value = true
                    })

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The stored branch string is uppercased before lookup, so "navy" would match
                    // a constant named NAVY. A string that matches no BranchOfService constant
                    // makes valueOf throw IllegalArgumentException during composition. The string
                    // comes from userBranch, but a choice made in the dropdown is written to
                    // selectedBranch, and that is the value passed to generatePostData.
                    val branchOfService = BranchOfService.valueOf(userBranch.value.uppercase())
                    Text(
                        "Branch of Service",
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = gilroyFontFamily,
                    )
                    // The weighted Spacer takes the leftover row width, so the dropdown is placed
                    // after the gap.
                    Spacer(modifier = Modifier.weight(0.1f))
                    BranchDropDown(branchOfService.displayName) {
                        selectedBranch.value = it
                    }
                }

                // This view only sets showAddDetailsSheet, which is owned and acted on by the
                // caller.
                SubmitPostDetailsView(coreDataModel, showDetailSheet = { show ->
                    showAddDetailsSheet.value = show
                })

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "Is this a housing review?",
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = gilroyFontFamily,
                    )
                    Spacer(modifier = Modifier.weight(0.1f))
                    // The switch value is passed to generatePostData as isHousingReview.
                    Switch(
                        checked = isHousingReview.value,
                        onCheckedChange = {
                            isHousingReview.value = it
                        }
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(horizontal = 4.dp)
                ) {
                    CotsHighlightReviewTagsView(coreDataModel)
                }

                // The optional section is toggled by the "Enter more Details" button at the
                // bottom. The section object is built with the dropdown states and then invoked
                // with this AnimatedVisibilityScope.
                AnimatedVisibility(
                    visible = showOptionalInfo.value
                ) {
                    BarracksSubmitFormViewAnimatedContent(
                        accessibleLaundryDropDown,
                        lockableDoorsDropDown,
                        secureGearDropDown,
                        sleepingQuarters,
                        workingHVACDropDown,
                        moldDropDown,
                        pestIssuesDropDown,
                        doorTypeDropDown,
                        bathroomUsageDropDown,
                        safetyFeaturesDropDown,
                        roomAmenitiesDropDown
                    )(this)
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(vertical = 10.dp)
                ) {
                    Spacer(modifier = Modifier.weight(0.1f))
                    // The state is written during composition, so it is refreshed whenever this
                    // row recomposes after any input changes. For example, a title of "Bldg 12", a
                    // chosen base, a photo and ratings 4, 5 and 0 still give false because the
                    // secure rating is 0. A moderation flag also blocks posting.
                    enablePostButton.value =
                        !moderationFlagged.value
                                && !cotsTitle.value.isEmpty()
                                && !cotsBase.value.isEmpty()
                                && photoAdded.value
                                && overallCurrentRating.intValue != 0
                                && safetyCurrentRating.intValue != 0
                                && secureCurrentRating.intValue != 0

                    // The enabled flag uses the value read at composition time, while onClick
                    // reads enablePostButton.value again when it runs.
                    val enablePostButtonState = enablePostButton.value
                    Button(
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            if (!userProfileName.value.isNullOrEmpty()) {
                                // The post is assembled before the enablement check. It takes its
                                // inputs from the current values of the shared states, including
                                // selectedBranch rather than userBranch.
                                val newPost = generatePostData(
                                    coreDataModel,
                                    userProfileName,
                                    isHousingReview,
                                    cotsTitle,
                                    cotsBase,
                                    safetyCurrentRating,
                                    overallCurrentRating,
                                    secureCurrentRating,
                                    lockableDoorsDropDown,
                                    secureGearDropDown,
                                    squareFootage,
                                    accessibleLaundryDropDown,
                                    sleepingQuarters,
                                    workingHVACDropDown,
                                    safetyFeaturesDropDown,
                                    selectedBranch,
                                    doorTypeDropDown,
                                    bathroomUsageDropDown,
                                    roomAmenitiesDropDown,
                                    moldDropDown,
                                    pestIssuesDropDown
                                )
                                // The check uses the live state at click time. If it is false, the
                                // help view is raised and nothing is sent.
                                if (!enablePostButton.value) {
                                    showHelp.value = true
                                } else {
                                    // The spinner flag is raised before the upload starts, and
                                    // only the completion callback changes it again.
                                    showProgressIndicator.value = true
                                    // withVideo is true whenever videoInFlight holds at least one
                                    // byte. An empty array, compared by content with ByteArray(0),
                                    // gives false.
                                    coreDataModel.postBarracksData(
                                        newPost,
                                        withVideo = !coreDataModel.videoInFlight.contentEquals(
                                            ByteArray(0)
                                        )
                                    ) {
                                        // The callback's Boolean is stored as the spinner state.
                                        // The back stack is then popped and the photo album
                                        // cleared in that order, whatever the Boolean is.
                                        showProgressIndicator.value = it
                                        navController.popBackStack()
                                        coreDataModel.clearPhotoAlbum()
                                    }
                                }
                            } else {
                                // With no profile name, no post is built or sent, and the user is
                                // sent to settings to create a username.
                                coreDataModel.showAlertDialog(
                                    "Warning",
                                    "Does not appear you have a username. You'll need to go to Settings -> Options `Reset` to set a username.",
                                    shouldRunBlockAction = false
                                )
                            }
                        },
                        enabled = enablePostButtonState,
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp)
                    ) {
                        Text(
                            "Submit",
                        )
                    }
                    // The spinner sits beside Submit in the same row and is shown only while the
                    // upload flag is true.
                    if (showProgressIndicator.value) {
                        CircularProgressIndicator()
                    }
                    Spacer(modifier = Modifier.weight(0.1f))
                }


                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.weight(0.1f))
                    // Each press flips showOptionalInfo, which opens or closes the animated
                    // optional section above.
                    OutlinedButton(
                        onClick = {
                            showOptionalInfo.value = !showOptionalInfo.value
                        },
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),
                    ) {
                        Text(
                            "Enter more Details",
                        )
                    }
                    Spacer(modifier = Modifier.weight(0.1f))
                }
            }
        }
    }
}
