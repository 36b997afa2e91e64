/*
 * Renders the Guard/Reserve post-submission screen and switches between two layouts on
 * targetState. When true, an entry picker copies a chosen entry's title and three ratings into the
 * caller's state and then clears showEntrySubmitView. Otherwise a scrolling form collects photos,
 * a US state, details, branch, component and optional amenity answers into the MutableState
 * holders passed in, all owned by the caller. On every recomposition the Post row recomputes
 * enablePostButton from those holders. A click builds a GuardReserveModel and passes it to
 * coreDataModel.postGuardReservesData, whose callback updates the progress flag and pops the back
 * stack.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import android.util.Log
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.components.ReservesComponentDropDown
import com.lanrotro.hotscots.components.PhotoVideoPickerView
import com.lanrotro.hotscots.components.StateSelectionBottomSheet
import com.lanrotro.hotscots.components.StateSelectionView
import com.lanrotro.hotscots.components.SubmitPostDetailsView
import com.lanrotro.hotscots.corehome.HotsCotEntrySubmitView
import com.lanrotro.hotscots.domain.model.Component
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import java.util.Date

/**
 * Declared as an extension on AnimatedContentScope, so it can only be called where that receiver
 * is in scope, such as inside an AnimatedContent content lambda; it keeps no state of its own and
 * writes only to the holders it receives.
 */
@Composable
internal fun AnimatedContentScope.GuardReservesSubmitContent(
    targetState:Boolean,
    showEntrySubmitView: MutableState<Boolean>,
    coreDataModel: CoreDataListViewModel,
    padding:PaddingValues,
    navController: NavController,
    sleepingQuarters: MutableState<String>,
    postTitle: MutableState<String>,
    postUSState: MutableState<String>,
    safetyCurrentRating: MutableIntState,
    cleanliness: MutableIntState,
    overallCurrentRating: MutableIntState,
    enablePostButton: MutableState<Boolean>,
    selectedBranch: MutableState<BranchOfService>,
    selectedComponent: MutableState<Component>,
    photoAdded:MutableState<Boolean>,
    showOptionalInfo:MutableState<Boolean>,
    moderationFlagged: MutableState<Boolean>,
    showProgressIndicator:MutableState<Boolean>,
    showAddDetailsSheet:MutableState<Boolean>,
    showUSStateSearch:MutableState<Boolean>,
    workingHVACDropDown: MutableState<String>,
    moldDropDown: MutableState<String>,
    pestIssuesDropDown: MutableState<String>,
    officeSpaceDropDown: MutableState<String>,
    latrineSpaceDropDown: MutableState<String>,
    lodgingBilletingSpaceDropDown: MutableState<String>,
    armoryAmenitiesDropDown: MutableState<Set<String>>,

    showHelp:MutableState<Boolean>,
    haptic: View,
    userProfileName:MutableState<String?>,
)
{
        // True shows the entry picker; false shows the full submission form below.
        if (targetState) {

            HotsCotEntrySubmitView(
                padding,
                HotsCotsType.GUARDRESERVE,

                {

            // The three ratings fall back to 0 when null, and any zero rating keeps the Post
            // button disabled, so an entry without ratings still needs the user to rate it.
            postTitle.value = it.title
            safetyCurrentRating.intValue = it.safetyRating?:0
            overallCurrentRating.intValue = it.overallRating?:0
            cleanliness.intValue = it.cleanliness?:0
                    // Clearing this flag is how the picker hands control back to the caller once
                    // an entry is chosen.
                    showEntrySubmitView.value = false

        })
        } else {

            // The scaffold padding is applied first and then a further 10dp, and verticalScroll
            // lets the long form scroll, with children spaced 10dp apart.
            Column (
                modifier = Modifier
                    .padding(padding)
                    .padding(10.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {

                // The picker reports whether a photo is present; photoAdded is one of the
                // conditions for enabling Post.
                PhotoVideoPickerView(coreDataModel) {
                    photoAdded.value = it
                }


                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                    color = Color.LightGray
                )
                // The bottom sheet is composed only while this flag is true, and picking a state
                // both stores it and clears the flag to dismiss the sheet.
                if (showUSStateSearch.value) {
                    StateSelectionBottomSheet(
                        coreDataModel = coreDataModel,
                        {
                            postUSState.value = it

                                showUSStateSearch.value = false


                        }
                    )
                }

                // Tapping the state view only raises the flag that shows the bottom sheet above.
                StateSelectionView(coreDataModel,{ showUSStateSearch.value = true})


                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    color = Color.LightGray
                )
                // The details view reports whether the add-details sheet should be shown.
                SubmitPostDetailsView(coreDataModel,{
                    showAddDetailsSheet.value = it})
                Row(
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    val name = selectedBranch.value.displayName
                    // Turns the display name back into an enum constant by replacing spaces with
                    // underscores and uppercasing, so "Xx Yy" becomes "XX_YY"; valueOf throws
                    // IllegalArgumentException if no constant has that name.
                    val enumBranch = BranchOfService.valueOf(name.replace(" ","_").uppercase())

                    Text(
                        "Branch of Service",
                        modifier = Modifier.padding(horizontal = 10.dp),

                        )



                    // The weighted spacer pushes the dropdown to the right edge of the row.
                    Spacer(modifier = Modifier.weight(0.1f))
                    // Picking a branch writes it to selectedBranch, which recomposes this row with
                    // the new display name.
                    BranchDropDown(branchType = enumBranch.displayName,{ selectedBranch.value = it})



                }

                Row(
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    val name = selectedComponent.value.displayName
                    // Same name-to-constant conversion as for the branch, applied to Component,
                    // with the same exception when nothing matches.
                    val component = Component.valueOf(name.replace(" ","_").uppercase())

                    Text(
                        "Component",
                        modifier = Modifier.padding(horizontal = 10.dp),

                        )

                    Spacer(modifier = Modifier.weight(0.1f))

                    ReservesComponentDropDown(selectedOption = component.displayName,{ selectedComponent.value = it})

                }

                // The amenity card is shown only while showOptionalInfo is true. Its dropdown
                // holders belong to the caller, so answers survive when the card is hidden again.
                AnimatedVisibility(visible = showOptionalInfo.value) { GuardReservesSubmitFormCardLambda(workingHVACDropDown, moldDropDown, pestIssuesDropDown, officeSpaceDropDown, latrineSpaceDropDown, lodgingBilletingSpaceDropDown, armoryAmenitiesDropDown) }


                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Equal-weight spacers on both sides centre the Post button and its spinner.
                    Spacer(modifier = Modifier.weight(0.1f))

                    val isTitleMt = postTitle.value.isEmpty()
                    val isLocationMt = postUSState.value.isEmpty()
                    // Post is enabled only if nothing is in progress, moderation has not flagged
                    // the post, the title and state are non-empty, a photo was added, and all
                    // three ratings are non-zero. For example, a title, a state, a photo and
                    // ratings of 3, 0 and 4 still give false because safety is 0.
                    enablePostButton.value = !(showProgressIndicator.value || moderationFlagged.value || isTitleMt|| isLocationMt  || !photoAdded.value || overallCurrentRating.intValue == 0 || safetyCurrentRating.intValue == 0 || cleanliness.intValue == 0)
                    Button(onClick = {

                        haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        val imageAlbums = mutableListOf<String>()
                        val randomPostId = (0..Int.MAX_VALUE).random()
                        val userName = userProfileName.value

                        // append username to image ref
                        if (!userName.isNullOrEmpty()){

                            // Only the number of in-flight photos matters here. Each photo gets
                            // one name made of the username with spaces removed plus a random
                            // suffix, so "A B" gives "AB_" followed by the suffix.
                            Log.i("photoUpload","photoInFlightAlbum ${coreDataModel.photoInFlightAlbum.size}")
                            for (imageByteArray in coreDataModel.photoInFlightAlbum) {
                                imageAlbums.add("${userName.replace(" ","")}_${coreDataModel.randomImageSuffix()}")
                            }
                            Log.i("photoUpload","imagealbums ${imageAlbums.size}")

                            // imageAlbums.first() throws NoSuchElementException when
                            // photoInFlightAlbum is empty, so this needs at least one in-flight
                            // photo. The id is a random value in 0..Int.MAX_VALUE inclusive.
                            val guardReserveModelObject = GuardReserveModel(
                                randomPostId,
                                Date().toString(),
                                postTitle.value,
                                postUSState.value,
                                cleanliness.intValue,
                                overallCurrentRating.intValue,
                                safetyCurrentRating.intValue,
                                workingHVACDropDown.value,
                                imageAlbums.first(),
                                coreDataModel.postDetailComments.value,
                                coreDataModel.userId,
                                userName,
                                selectedBranch.value.displayName,
                                0,
                                emptyList(),
                                armoryAmenitiesDropDown.value.toList(),
                                moldDropDown.value,
                                pestIssuesDropDown.value,
                                0,
                                imageAlbums,
                                false,
                                "",
                                selectedComponent.value.displayName,
                                sleepingQuarters.value,
                                officeSpaceDropDown.value,
                                latrineSpaceDropDown.value,
                                lodgingBilletingSpaceDropDown.value
                            )

                            // The click handler checks the same flag again and shows help instead
                            // of posting when the form is incomplete.
                            if (!enablePostButton.value) {


                                showHelp.value = true
                            } else if (!showProgressIndicator.value) {
                                // The progress flag is set before the call, so a second click
                                // while the post is in flight skips the branch and also disables
                                // the button.
                                showProgressIndicator.value = true
                                // The callback stores whatever flag value it receives and then
                                // always pops the back stack, leaving this screen.
                                coreDataModel.postGuardReservesData(guardReserveModelObject, {
                                    showProgressIndicator.value = it
                                    navController.popBackStack()

                                })
                            }
                        }


                        else
                        {
                            // Without a username, nothing is built or posted and the user is only
                            // warned.
                            coreDataModel.showAlertDialog("Warning","Does not appear you have a username. You'll need to go to Settings -> Options `Reset` to set a username.",false )

                        }

                    },
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),

                        enabled = enablePostButton.value
                    ){Text("Post")}
                    // The spinner sits beside the button for as long as the progress flag stays
                    // true.
                    if (showProgressIndicator.value) {

                        CircularProgressIndicator()
                    }
                    Spacer(modifier = Modifier.weight(0.1f))
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(0.1f))
                    // Each press flips showOptionalInfo, which shows or hides the animated amenity
                    // card above.
                    OutlinedButton(onClick = {
                        showOptionalInfo.value = !showOptionalInfo.value
                    },
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),


                        enabled = true
                    ){Text("Add Details")}
                    Spacer(modifier = Modifier.weight(0.1f))

                }

            }
        }
    }
