/*
 * Builds the screen where a user posts a DFAC schedule photo: they pick one photo, choose an
 * installation, optionally rename the DFAC, and send a DfacScheduleModel through
 * coreDataModel.submitSchedules. The form lives in remembered MutableState values. The Post button
 * is enabled from those values on each recomposition. On click, generatePostData reads the view
 * model's in-flight photo album and the form state, and the submit callback then resets the form
 * and clears the album. A result alert driven by coreDataModel.showAlert pops the back stack when
 * closed, so the screen is left once the view model reports a result.
 */
package com.lanrotro.hotscots.DFACSchedule

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.GroupBox
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.components.InstallationSelectionView
import com.lanrotro.hotscots.components.PhotoVideoPickerView
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * haptic is used only for the confirm vibration on Post, and navController is used only to pop
 * back once the result alert is closed.
 */
@Composable
fun DFACScheduleSubmitView(
    coreDataModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    navController: NavController,
    haptic: View
) {

    // ui state variables
    val selectedInstallation = remember { mutableStateOf("") }
    // An empty value means no name change; the text is lowercased before posting.
    val dfacTextField = remember { mutableStateOf("") }
    // Set by the picker callback; it hides the placeholder and is required for Post to be enabled.
    val photoAdded = remember { mutableStateOf(false) }
    val showInstallationSearch = remember { mutableStateOf(false) }
    // True from the Post click until the submit callback runs; while true it shows the spinner and
    // keeps Post disabled.
    val showProgressIndicator = remember { mutableStateOf(false) }
    // Derived, not user-set: it is overwritten on every recomposition from the three states above.
    val enablePostButton = remember { mutableStateOf(false) }

    // schedule submission view
    Scaffold(
        topBar = {
        },
    ) { paddingValues ->
        if (coreDataModel.showAlert.value) {
            // Dismissing and confirming do the same thing: clear the view model's alert flag, then
            // leave the screen.
            AlertDialogProfile(
                onDismissRequest = {
                    coreDataModel.dismissSuccessAlert()
                    navController.popBackStack()
                },
                onConfirmation = {
                    runBlocking {
                        coreDataModel.dismissSuccessAlert()
                        navController.popBackStack()
                    }
                },
                coreDataModel.alertTitle.value,
                coreDataModel.alertMessage.value
            )
        }

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // add photo placeholder if no photo has been added yet
            if (!photoAdded.value) {
                // Shown only until the picker reports a photo; resetFields sets photoAdded back to
                // false, which brings the placeholder back.
                PhotoUploadPlaceholderView()
            }
            // The picker's Boolean callback is stored as is, so the picker decides when a photo
            // counts as added.
            PhotoVideoPickerView(coreDataModel, false, 1) {
                photoAdded.value = it
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = Color.LightGray
            )

            // The scope is tied to this composition, so a pending location save is cancelled if
            // the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            if (showInstallationSearch.value) {
                // The sheet returns the chosen entry through onDismiss; its location string
                // becomes the installation that is posted.
                InstallationBottomSheet(coreDataModel, onDismiss = {
                    coroutineScope.launch {
                        // Launched, so the selection is updated and the sheet closes without
                        // waiting for the location to be stored.
                        dataStoreVM.updateUsersLocation(it)
                    }
                    selectedInstallation.value = it.location
                    showInstallationSearch.value = false
                }
                )
            }

            // Tapping the current selection only opens the sheet; the selection changes only when
            // the sheet returns an entry.
            InstallationSelectionView(coreDataModel) {
                showInstallationSearch.value = true
            }

            OutlinedTextField(
                value = dfacTextField.value,
                onValueChange = { dfacTextField.value = it },
                modifier = Modifier.padding(20.dp),
                label = {
                    Text(text = "Optional: Change default DFAC name")
                },
                singleLine = true,
                maxLines = 1
            )

            // Static help text from resources; it takes part in no state.
            GroupBox("Info", {}) {
                Text(text = stringResource(id = R.string.dfac_description))
            }


            // This is recomputed on every recomposition, so the button turns on only once an
            // installation is picked and a photo is added, and stays off while a post is in progress.
            enablePostButton.value =
                selectedInstallation.value.isNotEmpty() &&
                        photoAdded.value &&
                        !showProgressIndicator.value

            // The spinner flag is set before the post data is built, so the button turns off at
            // once and a second tap cannot post again while one is in flight.
            Button(
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    showProgressIndicator.value = true
                    val postData = generatePostData(coreDataModel, selectedInstallation, dfacTextField)
                    coreDataModel.submitSchedules(postData) {
                        // Runs when the view model calls back, and only then; the form is cleared
                        // after the album has already been read into the post data.
                        showProgressIndicator.value = false
                        resetFields(
                            coreDataModel,
                            selectedInstallation,
                            dfacTextField,
                            photoAdded
                        )
                    }
                },
                modifier = Modifier
                    .height(75.dp)
                    .padding(vertical = 20.dp)
                    .height(75.dp)
                    .width(250.dp),
                enabled = enablePostButton.value,
                content = {
                    Text(
                        text = "Post Schedules",
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontFamily = gilroyFontFamily,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            )

            // Visible only while a submit is pending.
            if (showProgressIndicator.value) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Returns the form to its first state; with an empty installation and no photo, Post stays
 * disabled until both are set again.
 */
private fun resetFields(
    coreDataModel: CoreDataListViewModel,
    selectedInstallation: MutableState<String>,
    dfacTextField: MutableState<String>,
    photoAdded: MutableState<Boolean>
) {
    selectedInstallation.value = ""
    dfacTextField.value = ""
    photoAdded.value = false
    coreDataModel.clearPhotoAlbum()
}

/**
 * Must run while the in-flight album holds at least one photo, because first() throws on an empty
 * list; the button's photoAdded gate is what keeps this order.
 */
private fun generatePostData(
    coreDataModel: CoreDataListViewModel,
    selectedInstallation: MutableState<String>,
    dfacTextField: MutableState<String>
): DfacScheduleModel {

    // One key is made per album photo, but only the first is posted.
    val photoKeys = mutableListOf<String>()
    // Post id is drawn from 0 to Int.MAX_VALUE inclusive, so two posts can get the same id.
    val randomPostId = (0..Int.MAX_VALUE).random()
    // The photo value itself is not read; each iteration adds one key.
    for (photo in coreDataModel.photoInFlightAlbum) {
        val rand = coreDataModel.randomImageSuffix()
        // A key is the profile name with its spaces removed, an underscore, then a random suffix;
        // for example, the name "A B" gives "AB_" followed by the suffix.
        photoKeys.add(coreDataModel.profileName?.replace(" ", "") + "_" + rand )
        Log.i("dfacSchedule", "Photo added ${photoKeys}")
    }
    // Date.toString gives the default human-readable form in the device's time zone, not an ISO
    // timestamp.
    val postDate = Date().toString()

    // The arguments are positional, so their order must match the DfacScheduleModel constructor;
    // the DFAC name is lowercased, and a null profile name is sent as an empty string.
    return DfacScheduleModel(
        randomPostId,
        postDate,
        selectedInstallation.value,
        dfacTextField.value.lowercase(),
        photoKeys.first(),
            false,
        null,
        coreDataModel.userId,
        coreDataModel.profileName ?: ""
    )
}

/**
 * A fixed 250 by 180 dp bordered box with an icon and a prompt; it holds no state.
 */
@Composable
fun PhotoUploadPlaceholderView() {

    Column(
        modifier = Modifier
            .width(250.dp)
            .height(180.dp)
            .padding()
            .border(
                BorderStroke(1.5.dp, MaterialTheme.colorScheme.secondary),
                shape = RoundedCornerShape(12.dp)
            ), // Apply border to the Column
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon and the border share the theme's secondary color, so they change with the
        // theme.
        Icon(
            imageVector = Icons.Default.Photo,
            contentDescription = "Placeholder Photo",
            modifier = Modifier
                .size(80.dp)
                .padding(bottom = 8.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
        Text(
            text = "Submit a DFAC schedule photo",
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFontFamily,
            textAlign = TextAlign.Center
        )
    }

}
