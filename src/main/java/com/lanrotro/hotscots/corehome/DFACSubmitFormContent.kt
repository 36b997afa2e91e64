/*
 * Runs a two-stage Compose flow for posting a dining-facility review. The first stage collects a
 * title and five meal ratings and copies them into caller-owned state. The second stage is a
 * scrolling form with a photo picker, installation and dining-facility pickers, a branch selector
 * and optional extra questions. It also has a Submit button whose enabled state comes from the
 * shared state holders on every recomposition. All inputs live in MutableState objects passed in
 * by the caller, so this class only reads and writes them. Submitting builds the post with
 * generatePostData and hands it to postDFACData, which reports back through a callback that
 * navigates away.
 */
package com.lanrotro.hotscots.corehome

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.postDFACData
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.BranchDropDown
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.components.InstallationSelectionView
import com.lanrotro.hotscots.components.PhotoVideoPickerView
import com.lanrotro.hotscots.components.SubmitPostDetailsView
import com.lanrotro.hotscots.domain.model.KioskStockType
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds references to state owned by the caller and renders the review form when invoked; it keeps
 * no state of its own, so every value survives only as long as the caller's state holders do.
 */
internal class DFACSubmitFormContent(
    private val padding: PaddingValues,
    private val hotsTitle: MutableState<String>,
    private val dfacCleanlinessRating: MutableIntState,
    private val varietyRating: MutableIntState,
    private val breakfastRating: MutableIntState,
    private val lunchRating: MutableIntState,
    private val dinnerRating: MutableIntState,
    private val showEntrySubmitView: MutableState<Boolean>,
    private val coreDataModel: CoreDataListViewModel,
    private val dismissSheetAction: () -> Unit,
    private val dataStoreVM: DataStoreViewModel,
    private val showHelp: MutableState<Boolean>,
    private val photoAdded: MutableState<Boolean>,
    private val showInstallationSearch: MutableState<Boolean>,
    private val hotsBase: MutableState<String>,
    private val dfacName: MutableState<String>,
    private val userBranch: MutableState<String>,
    private val selectedBranch: MutableState<BranchOfService>,
    private val showAddDetailsSheet: MutableState<Boolean>,
    private val showOptionalInfo: MutableState<Boolean>,
    private val kioskStockLevel: MutableState<KioskStockType>,
    private val barracksDistance: MutableState<String>,
    private val hasShuttle: MutableState<String>,
    private val holidayCelebration: MutableState<String>,
    private val dfacHealthyOptions: MutableState<String>,
    private val enoughToEat: MutableState<String>,
    private val dfacPolice: MutableState<String>,
    private val foodVisuallyAppetizing: MutableState<String>,
    private val appropTemp: MutableState<String>,
    private val foodInedible: MutableState<String>,
    private val moderationFlagged: MutableState<Boolean>,
    private val enablePostButton: MutableState<Boolean>,
    private val haptic: View,
    private val userProfileName: Ref.ObjectRef<MutableState<String?>>,
    private val showProgressIndicator: MutableState<Boolean>,
    private val navController: NavController,
) {
    // Called as a composable function; showEntryView picks the stage to render and is read on each
    // recomposition.
    @Composable
    operator fun invoke(it: AnimatedContentScope, showEntryView: Boolean) {
        if (showEntryView) {
            // Null ratings from the entry stage are stored as 0, the value the Submit check treats
            // as unrated, so a missing cleanliness or variety rating keeps Submit disabled.
            // Clearing showEntrySubmitView is this stage's only signal that it is done.
            HotsCotEntrySubmitView(
                padding = padding,
                submitType = HotsCotsType.HOTS,
                continueAction = { entrySubmitModel ->
                    hotsTitle.value = entrySubmitModel.title
                    dfacCleanlinessRating.intValue = entrySubmitModel.dfacCleanlinessRating ?: 0
                    varietyRating.intValue = entrySubmitModel.varietyRating ?: 0
                    breakfastRating.intValue = entrySubmitModel.breakfastRating ?: 0
                    lunchRating.intValue = entrySubmitModel.lunchRating ?: 0
                    dinnerRating.intValue = entrySubmitModel.dinnerRating ?: 0
                    showEntrySubmitView.value = false

                }
            )
        } else {
            // Remembered so the scroll position survives recomposition of the form.
            val verticalScrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .verticalScroll(verticalScrollState)
                    .padding(padding)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The help dialog closes through either dismissal path by clearing showHelp;
                // Submit reopens it when clicked while the post flag is false.
                if (showHelp.value) {

                    AlertDialogProfile(
                        onDismissRequest = { showHelp.value = false },
                        onConfirmation = {
                            runBlocking {
                                showHelp.value = false
                            }
                        },
                        dialogTitle = "Hots&Cots Help",
                        dialogText = "Submitting to Hots&Cots requires a photo and fields marked * to be completed."
                    )
                }

                // Shows whatever alert the view model has queued, including the missing-username
                // warning raised by Submit.
                if (coreDataModel.showAlert.value) {
                    AlertDialogProfile(
                        onDismissRequest = {
                            coreDataModel.dismissSuccessAlert()
                            if (coreDataModel.alertRunBlocking.value) {
                                // The whole sheet closes only when the view model flags the alert
                                // that way; otherwise dismissal just hides the dialog.
                                dismissSheetAction()
                            }
                        },
                        onConfirmation = {
                            runBlocking {
                                // Wrapped in runBlocking, so the click handler waits on the UI
                                // thread until dismissSheetAfterAlert returns.
                                dismissSheetAfterAlert(
                                    coreDataModel,
                                    dismissSheetAction
                                )
                            }
                        },
                        dialogTitle = coreDataModel.alertTitle.value,
                        dialogText = coreDataModel.alertMessage.value
                    )
                }


                // The picker's fill state is copied into photoAdded, one of the conditions that
                // gate Submit.
                PhotoVideoPickerView(coreDataModel, true) { isFilled ->
                    photoAdded.value = isFilled
                }

                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp), color = Color.LightGray
                )
                // The scope is tied to this composition, so a location update that is still
                // running is cancelled if the form leaves composition.
                val coroutineScope = rememberCoroutineScope()
                if (showInstallationSearch.value) {
                    // The stored installation is updated in a launched coroutine, so hotsBase is
                    // set and the sheet closes without waiting for it.
                    InstallationBottomSheet(coreDataModel = coreDataModel, onDismiss = {
                        coroutineScope.launch { dataStoreVM.updateUsersLocation(it) }
                        hotsBase.value = it.location
                        showInstallationSearch.value = false
                    })
                }
                // Tapping the selection opens the installation bottom sheet by raising
                // showInstallationSearch.
                InstallationSelectionView(coreDataModel) {
                    showInstallationSearch.value = true
                }
                // The selector appears only when the selected installation maps to a known base
                // whose related DFAC list is non-empty. If the lookup or the list is null, the
                // chain yields null and nothing is emitted at all, not even a hidden
                // AnimatedVisibility.
                MilitaryBaseLocation.findBaseByRawValue(coreDataModel.selectedInstallation.value)?.getRelatedDFACS()?.isNotEmpty()
                    ?.let {
                        AnimatedVisibility(visible = it) {
                            // Writes the chosen facility name into dfacName, which
                            // generatePostData later reads.
                            DfacNameSelector(coreDataModel, dfacName)
                        }
                    }
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // valueOf needs the uppercased userBranch to match an enum constant name
                    // exactly. For example, "army" becomes "ARMY". A non-matching or empty string
                    // throws IllegalArgumentException during composition.
                    val userBranchOfService =
                        BranchOfService.valueOf(userBranch.value.uppercase())
                        Text(
                            text = "Branch of Service",
                            modifier = Modifier.padding(horizontal = 10.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = gilroyFontFamily
                        )
                        // The weighted spacer pushes the dropdown to the end of the row, away from
                        // the label.
                        Spacer(modifier = Modifier.weight(0.1f))
                        // The dropdown starts from the user's own branch, but a choice is stored
                        // only in selectedBranch, which is what the post uses.
                        BranchDropDown(
                            branchType = userBranchOfService.displayName,
                            onTypeSelected = {
                                selectedBranch.value = it
                            }
                        )

                }





                // The callback's boolean is forwarded to showAddDetailsSheet, so the details view
                // decides whether the sheet is open.
                SubmitPostDetailsView(coreDataModel) {
                    showAddDetailsSheet.value = it
                }

                // The optional questions are hidden until More Info is toggled. None of their
                // fields take part in the Submit check, so they can stay at their defaults.
                AnimatedVisibility(visible = showOptionalInfo.value) {
                    DfacSubmitFormCard(
                        coreDataModel = coreDataModel,
                    kioskStockLevel = kioskStockLevel,
                        barracksDistance = barracksDistance,
                        hasShuttle = hasShuttle,
                        holidayCelebration = holidayCelebration,
                        dfacHealthyOptions = dfacHealthyOptions,
                        enoughToEat = enoughToEat,
                        dfacPolice = dfacPolice,
                        foodVisuallyAppetizing = foodVisuallyAppetizing,
                        appropTemp = appropTemp,
                        foodInedible = foodInedible
                    )
                }
                // Equal-weight spacers on both sides center the Submit button and progress
                // indicator.
                Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {

                    Spacer(modifier = Modifier.weight(0.1f))
                    // The flag is recomputed during composition from the current state, so any
                    // change to these inputs re-evaluates it. For example, title "Good chow", base
                    // set, photo added, cleanliness 4 and variety 0 gives false because variety is
                    // still unrated. Breakfast, lunch and dinner ratings are not required.
                    enablePostButton.value =
                        !(moderationFlagged.value || hotsTitle.value.isEmpty() || hotsBase.value.isEmpty()
                                || !photoAdded.value || dfacCleanlinessRating.intValue == 0
                                || varietyRating.intValue == 0)


                    Button(
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),
                        enabled = enablePostButton.value,
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                            if (userProfileName.element.value?.isNotEmpty() == true) {
                                // All form state is flattened into one post object before the flag
                                // is re-checked.
                                val generatedData =
                                    generatePostData(
                                        model = coreDataModel,
                                        userProfileName = userProfileName.element,
                                        hotsTitle = hotsTitle,
                                        dfacName = dfacName,
                                        dfacCleanlinessRating = dfacCleanlinessRating,
                                        varietyRating = varietyRating,
                                        breakfastRating = breakfastRating,
                                        lunchRating = lunchRating,
                                        dinnerRating = dinnerRating,
                                        hotsBase = hotsBase,
                                        barracksDistance = barracksDistance,
                                        selectedBranch = selectedBranch,
                                        holidayCelebration = holidayCelebration,
                                        hasShuttle = hasShuttle,
                                        enoughToEat = enoughToEat,
                                        dfacHealthyOptions = dfacHealthyOptions,
                                        dfacPolice = dfacPolice,
                                        foodVisuallyAppetizing = foodVisuallyAppetizing,
                                        appropTemp = appropTemp,
                                        foodInedible = foodInedible,
                                        kioskStockLevel = kioskStockLevel
                                    )
                                // A false flag at click time opens the help dialog instead of
                                // posting.
                                if (!enablePostButton.value) {
                                    showHelp.value = true
                                } else {
                                    // The spinner is shown before posting; the callback's value
                                    // decides whether it stays visible.
                                    showProgressIndicator.value = true
                                    // The second argument is true whenever videoInFlight holds at
                                    // least one byte, because an empty array only equals another
                                    // empty array.
                                    coreDataModel.postDFACData(
                                        generatedData,
                                        !coreDataModel.videoInFlight.contentEquals(
                                            ByteArray(0)
                                        ),
                                    ) { showProgress ->
                                        showProgressIndicator.value = showProgress
                                        // The callback leaves the screen and then empties the
                                        // picked photos, so media is cleared after navigation is
                                        // requested.
                                        navController.popBackStack()
                                        coreDataModel.clearPhotoAlbum()
                                    }

                                }
                            } else {
                                coreDataModel.showAlertDialog(
                                    "Warning",
                                    "Does not appear you have a username. You'll need to go to Settings -> Options `Reset` to set a username.",
                                    false
                                )
                            }
                        }
                    ) { Text(text = "Submit") }
                    // The spinner sits beside the button in the same row and is shown for as long
                    // as showProgressIndicator is true.
                    if (showProgressIndicator.value) {
                        CircularProgressIndicator()
                    }
                    Spacer(modifier = Modifier.weight(0.1f))
                }
                Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {

                    Spacer(modifier = Modifier.weight(0.1f))
                    // Toggles the optional section on each tap; the button is always enabled,
                    // regardless of whether the post is ready.
                    OutlinedButton(
                        modifier = Modifier
                            .height(75.dp)
                            .padding(bottom = 20.dp)
                            .width(250.dp),
                        enabled = true, onClick = {
                        showOptionalInfo.value = !showOptionalInfo.value
                    }) { Text(text = "More Info") }
                    Spacer(modifier = Modifier.weight(0.1f))
                }

            }
        }

    }

}
