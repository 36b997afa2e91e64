/*
 * Renders the detail screen for the report held in the view model's guardReserveDetails.
 * GuardReserveDetailView reads that report once. It keeps screen-local flags for the delete menu,
 * album sheet, share sheet and details toggle in remembered state, and hands them to the top bar,
 * sheets and sections that read or flip them. The alert dialog's visibility, title and text live
 * on the view model instead, so any code holding the view model can set what this screen's dialog
 * shows. The other composables draw parts of the report: ratings, the optional condition rows, the
 * amenity list, and animated wrappers that switch content on the details flag.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.Icons
import androidx.compose.animation.AnimatedVisibilityScope
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.DetailTitleHeader
import com.lanrotro.hotscots.components.DescriptionContentView
import com.lanrotro.hotscots.components.OptionalTextRow
import com.lanrotro.hotscots.components.PhotoAlbumSheet
import com.lanrotro.hotscots.components.ReportDetailPhotoView
import com.lanrotro.hotscots.components.StarReviewRating
import com.lanrotro.hotscots.components.TitleHeaderData
import com.lanrotro.hotscots.domain.model.ArmoryAmenities
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.ui.theme.getGilroyFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuardReserveDetailView(
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    haptic: View
) {
    // When no report is selected, the composable returns before remembering anything, so nothing
    // is drawn, not even the scaffold, and the local flags are only created once a report is
    // present.
    val guardReserveDetails = coreDataViewModel.guardReserveDetails ?: return

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // These flags are remembered, so they survive recomposition but reset when the screen leaves
    // composition; all start false except showDetails, which starts true so the details section is
    // expanded on first display.
    val showDeleteMenu = remember { mutableStateOf(false) }
    val showAlbumSheet = remember { mutableStateOf(false) }
    val showShareSheet = remember { mutableStateOf(false) }
    val showDetails = remember { mutableStateOf(true) }

    // TopBarActions returns a function that is invoked with the app bar's action row scope as its
    // receiver; it is the only caller here given the menu flag, coroutine scope and snackbar
    // state, and one of two given the share-sheet flag.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopBarTitle() },
                actions = {
                    TopBarActions(
                        showPostShareSheet = showShareSheet,
                        showMenu = showDeleteMenu,
                        coreDataViewModel = coreDataViewModel,
                        guardReserveDetail = guardReserveDetails,
                        scope = coroutineScope,
                        navController = navController,
                        snackbarHostState = snackbarHostState
                    )(this)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->

        if (coreDataViewModel.showAlert.value) {
            // The dialog is driven entirely by view-model state; both dismissing and confirming
            // set showAlert back to false, which removes the dialog on the next recomposition.
            AlertDialogProfile(
                onDismissRequest = { coreDataViewModel.showAlert.value = false },
                onConfirmation = {
                    runBlocking {
                        coreDataViewModel.showAlert.value = false
                    }
                },
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value
            )
        }

        // The share sheet sits in the Scaffold body ahead of the scrolling column;
        // AnimatedVisibility animates it in and out and supplies the AnimatedVisibilityScope that
        // PostShareSheet requires as its receiver.
        AnimatedVisibility(visible = showShareSheet.value) {
            PostShareSheet(
                coreDataViewModel = coreDataViewModel,
                guardReserveDetails = guardReserveDetails,
                showPostShareSheet = showShareSheet
            )
        }

        // Modifier order matters: the 55 dp bottom padding is applied outside the scaffold's
        // insets, and background comes after both paddings, so it fills only the inner area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 55.dp)
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The album sheet needs both the flag and a non-empty album; with a null or empty
            // photoAlbum nothing is drawn even after the photo view sets the flag, and the flag
            // then stays true because only closing a sheet clears it.
            if (showAlbumSheet.value) {
                guardReserveDetails.photoAlbum?.takeIf { it.isNotEmpty() }?.let { album ->
                    PhotoAlbumSheet(album, null) {
                        showAlbumSheet.value = false
                    }
                }
            }

            // The photo view reports user actions through callbacks: opening the album sets
            // showAlbumSheet, and a chosen share image is stored on the view model's
            // postImageToShare rather than in local state.
            ReportDetailPhotoView(
                imageName = guardReserveDetails.imageName,
                location = guardReserveDetails.location,
                videoPath = null,
                albums = guardReserveDetails.photoAlbum,
                showAlbumSheetHandler = { showAlbumSheet.value = true },
                shareImageAction = { imageToShare -> coreDataViewModel.postImageToShare = imageToShare }
            )

            Column(
                modifier = Modifier
                    .padding(all = 10.dp)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // hasAction comes from the report's resolved flag, and the header's action
                // callback asks the view model to show a fixed explanatory dialog; noteType is
                // always COTS on this screen.
                val titleHeaderData = TitleHeaderData(
                    title = guardReserveDetails.reportTitle,
                    userName = guardReserveDetails.userProfileName,
                    hasAction = guardReserveDetails.resolved,
                    date = guardReserveDetails.reportDate,
                    communityNote = guardReserveDetails.hotsCotsNotes,
                    noteType = HotsCotsType.COTS
                )
                DetailTitleHeader(
                    data = titleHeaderData,
                    onAction = {
                        coreDataViewModel.showAlertDialog(
                            title = "Hots&Cots Notes",
                            message = "Hots&Cots notes will appear when an installation has acknowledged with Hots&Cots that action has been taken.",
                        )
                    }
                )

                GuardReserveRatings(guardReserveDetails)

                if (guardReserveDetails.detailDescription.isNotEmpty()) {
                    DescriptionContentView(details = guardReserveDetails.detailDescription ?: "")
                }

                val optionalDetails = listOf(
                    guardReserveDetails.workingAirHeat,
                    guardReserveDetails.moldIssues,
                    guardReserveDetails.officeSpace,
                    guardReserveDetails.pestIssues,
                    guardReserveDetails.latrineSpace,
                    guardReserveDetails.lodging
                )
                // Because filter keeps order, the two lists are equal only when all six values are
                // exactly "n/a". For example, with lodging "Yes" and the other five "n/a",
                // naDetails has five entries against six, the lists differ, and the toggle is
                // shown. The match is case-sensitive, so "N/A" counts as a value.
                val naDetails = optionalDetails.filter { it == "n/a" }

                // The "Details" toggle is only shown when some optional detail has a value
                if (optionalDetails == naDetails && guardReserveDetails.armoryAmenities.filter { it != "n/a" }.isEmpty()) {
                    // Hiding the toggle requires both conditions: no optional detail, and no
                    // amenity other than "n/a". An empty amenities list counts as none.
                    Unit
                } else {
                    Row(
                        modifier = Modifier
                            .padding(10.dp)
                            .clickable {
                                // The tap gives confirm haptic feedback through the View passed
                                // in, then flips showDetails, which drives the arrow and both
                                // animated sections below.
                                haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                showDetails.value = !showDetails.value
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Details",
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = getGilroyFontFamily(),
                            fontSize = 18.sp
                        )

                        DetailsArrow(expanded = showDetails.value)
                    }

                    DetailsContent(
                        guardReserveDetails = guardReserveDetails,
                        expanded = showDetails.value
                    )
                }

                // DetailsContent is only reached in the else branch, but AmenitiesContent is
                // called unconditionally, so it is composed even when the toggle is hidden;
                // showDetails then keeps its initial true.
                AmenitiesContent(
                    guardReserveDetails = guardReserveDetails,
                    expanded = showDetails.value
                )
            }
        }
    }
}

/**
 * Draws a "Rating" heading followed by three star rows for overall, cleanliness and safety, in
 * that fixed order, passing each model value straight to StarReviewRating.
 */
@Composable
fun GuardReserveRatings(
    guardReserveDetail: GuardReserveModel
) {

    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(bottom = 13.dp),
            text = "Rating",
            fontWeight = FontWeight.SemiBold,
            fontFamily = getGilroyFontFamily(),
            fontSize = 18.sp
        )

        StarReviewRating(
            type = "Overall",
            rating = guardReserveDetail.overallRating
        )

        StarReviewRating(
            type = "Cleanliness",
            rating = guardReserveDetail.overallCleanlinessRating
        )

        StarReviewRating(
            type = "Safety",
            rating = guardReserveDetail.overallSafetyRating
        )

    }
}

/**
 * Shows each of the six condition fields in a card, skipping any whose value is exactly "n/a"; if
 * all six are "n/a", the card is still drawn with an empty column. The order here puts pest issues
 * before office space, unlike the list checked in GuardReserveDetailView.
 */
@Composable
fun GuardReserveOptionalCardView(
    guardReserveDetail: GuardReserveModel
) {

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 10.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            guardReserveDetail.let { details ->
                if (details.workingAirHeat != "n/a") {
                    OptionalTextRow(
                        header = "Working HVAC",
                        content = details.workingAirHeat
                    )
                }

                if (details.moldIssues != "n/a") {
                    OptionalTextRow(
                        header = "Mold Issues",
                        content = details.moldIssues
                    )
                }

                if (details.pestIssues != "n/a") {
                    OptionalTextRow(
                        header = "Pest Issues",
                        content = details.pestIssues
                    )
                }

                if (details.officeSpace != "n/a") {
                    OptionalTextRow(
                        header = "Adequate Office Space",
                        content = details.officeSpace
                    )
                }

                if (details.latrineSpace != "n/a") {
                    OptionalTextRow(
                        header = "Latrine Space",
                        content = details.latrineSpace
                    )
                }

                if (details.lodging != "n/a") {
                    OptionalTextRow(
                        header = "Lodging & Billeting",
                        content = details.lodging
                    )
                }
            }
        }
    }
}

@Composable
fun GuardReserveAmenitiesFeaturesView(
    guardReserveDetail: GuardReserveModel
) {
    // Draws an "Amenities" heading over one icon-and-label row per recognised amenity name in the
    // model.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = "Amenities",
            fontWeight = FontWeight.SemiBold,
            fontFamily = getGilroyFontFamily(),
            fontSize = 18.sp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // For each stored name, the first enum entry with a matching displayName is drawn;
            // names matching no entry, and "n/a" itself, produce nothing. A repeated name is drawn
            // once per occurrence, so ["A", "n/a", "A"] yields two identical rows when A is an
            // entry.
            guardReserveDetail.armoryAmenities.forEach { amenityName ->
                ArmoryAmenities.entries.filter { it.displayName != "n/a" }
                    .firstOrNull { amenity -> amenity.displayName == amenityName }?.let { amenity ->

                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    alignment = Alignment.End
                                ),
                                verticalAlignment = Alignment.Top
                            ) {
                                Icon(
                                    painter = painterResource(amenity.image),
                                    contentDescription = "ere"
                                )

                                Text(
                                    text = amenity.displayName,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = getGilroyFontFamily(),
                                    fontSize = 12.sp,
                                )
                            }
                        }
            }
        }

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBarTitle() {

}

/**
 * Binds PostShareSheetContent to the enclosing AnimatedVisibilityScope: the call returns a
 * function that is invoked with this scope as receiver, after being given the view model, the
 * report and the flag that controls the sheet's visibility.
 */
@Composable
private fun AnimatedVisibilityScope.PostShareSheet(
    coreDataViewModel: CoreDataListViewModel,
    guardReserveDetails: GuardReserveModel,
    showPostShareSheet: MutableState<Boolean>
) {
    PostShareSheetContent(coreDataViewModel, guardReserveDetails, showPostShareSheet)(this)
}

/**
 * AnimatedContent animates the swap between the up arrow when expanded and the down arrow when
 * collapsed each time showDetails changes.
 */
@Composable
private fun DetailsArrow(expanded: Boolean) {
    AnimatedContent(targetState = expanded, label = "") { targetState ->
        Icon(
            imageVector = if (targetState) Icons.Outlined.KeyboardArrowUp else Icons.Outlined.KeyboardArrowDown,
            contentDescription = null
        )
    }
}

/**
 * Wraps the optional details in AnimatedContent keyed on expanded; OptionalCardContent returns a
 * function that receives the animation scope and the current target state, so it decides what each
 * state draws while AnimatedContent runs the transition.
 */
@Composable
private fun DetailsContent(
    guardReserveDetails: GuardReserveModel,
    expanded: Boolean
) {
    AnimatedContent(targetState = expanded, label = "") { targetState ->
        OptionalCardContent(guardReserveDetails)(this, targetState)
    }
}

/**
 * The one-argument AmenitiesContent called inside is a different overload, not recursion, because
 * this private function takes two parameters with no defaults. Its returned function is applied to
 * the animation scope and target state in the same way as in DetailsContent.
 */
@Composable
private fun AmenitiesContent(
    guardReserveDetails: GuardReserveModel,
    expanded: Boolean
) {
    AnimatedContent(targetState = expanded, label = "") { targetState ->
        AmenitiesContent(guardReserveDetails)(this, targetState)
    }
}
