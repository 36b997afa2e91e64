/*
 * Renders the detail screen for one housing or barracks report held in the view model's
 * qualityHousingDetails, along with the rating, detail-card, safety and amenity views that the
 * screen is built from. BarracksDetailView reads the report once at entry. It then lays out a top
 * bar and an alert dialog driven by the view model's showAlert, targetSheetContent, alertTitle and
 * alertMessage. Below those come a share sheet, photos, a header, ratings, the description, a
 * collapsible details section and related content. Remembered local flags control the album sheet,
 * the share sheet, the menu and the details section. The view model must have
 * qualityHousingDetails set before composition, as the preview does with mockQualityHousingModel.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.FireDetection
import androidx.hilt.navigation.compose.hiltViewModel
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material.icons.rounded.ArrowDownward
import androidx.compose.material.icons.rounded.Cable
import androidx.compose.material.icons.rounded.Kitchen
import androidx.compose.material.icons.rounded.Microwave
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.AccessibleLaundry
import com.lanrotro.hotscots.Data.Barracks.BathroomUsage
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Barracks.LockableDoors
import com.lanrotro.hotscots.Data.Barracks.MoldIssues
import com.lanrotro.hotscots.Data.Barracks.PestIssues
import com.lanrotro.hotscots.Data.Barracks.RoomAmenities
import com.lanrotro.hotscots.Data.Barracks.SafetyFeatures
import com.lanrotro.hotscots.Data.Barracks.SecureGear
import com.lanrotro.hotscots.Data.Barracks.SleepingQuarters
import com.lanrotro.hotscots.Data.Barracks.WorkingHVAC
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.CotsHighlightTagsUserView
import com.lanrotro.hotscots.components.DescriptionContentView
import com.lanrotro.hotscots.components.DetailTitleHeader
import com.lanrotro.hotscots.components.OptionalTextRow
import com.lanrotro.hotscots.components.PhotoAlbumSheet
import com.lanrotro.hotscots.components.RelatedContentLazyRow
import com.lanrotro.hotscots.components.ReportDetailPhotoView
import com.lanrotro.hotscots.components.StarReviewRating
import com.lanrotro.hotscots.components.TitleHeaderData
import com.lanrotro.hotscots.components.starColor
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Builds the full report screen from coreDataViewModel.qualityHousingDetails. navController and
 * snackbarHostState go to the top bar actions, and haptic gives the details toggle its tap
 * feedback. All other state is either local remembered flags or the view model's alert fields.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BarracksDetailView(navController: NavController, coreDataViewModel: CoreDataListViewModel, haptic: View) {
    // If no report is selected, the composable returns before building the Scaffold, so the screen
    // shows nothing at all rather than an empty layout.
    val qualityHousingDetails = coreDataViewModel.qualityHousingDetails ?: return
    // Holds whether the top bar's More menu is open; only TopAppBarActions reads and changes it.
    val showMenu = remember { mutableStateOf(false) }
    // This scope is tied to the composition and is handed to the top bar actions so that work they
    // start is cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Set to true by the photo view's album handler and cleared by the sheet's onDismiss.
    val showAlbumSheet = remember { mutableStateOf(false) }
    val showPostShareSheet = remember { mutableStateOf(false) }
    // The value true means the details section is collapsed, and each details block below renders
    // only when this is false. The screen therefore opens with details hidden until the header row
    // is tapped.
    val showDetails = remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "Report Details",
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFontFamily,
                        style = MaterialTheme.typography.titleLarge,
                        overflow = TextOverflow.Ellipsis
                    )},
                actions = {
                    // Share, the More menu and its "Report Post" item, which reports the post once
                    // and offers to close it.
                    TopAppBarActions(
                        showPostShareSheet, showMenu, coreDataViewModel, qualityHousingDetails,
                        coroutineScope, navController, snackbarHostState
                    )(this)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                )
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = {
            Log.i("qualityHousingDetails", "video name ${qualityHousingDetails.videoName}")
            if (coreDataViewModel.showAlert.value) {
                // Shown only while showAlert is true. Dismissing only clears the flag, while
                // confirming also picks the next request from targetSheetContent.
                AlertDialogProfile(
                    onDismissRequest = { coreDataViewModel.showAlert.value = false },
                    onConfirmation = {
                        runBlocking {
                            // The flag is cleared first, so the dialog closes on the next
                            // recomposition whichever branch runs below.
                            coreDataViewModel.showAlert.value = false
                            // Check-in, check-out and link-to-cots targets all set the request to
                            // SEARCH. Any other target, including the notes alert raised by the
                            // header's onAction, closes the dialog without setting a request.
                            when (coreDataViewModel.targetSheetContent.value) {
                                is ShowSheetContent.PRICHECKIN,
                                is ShowSheetContent.PRICHECKOUT-> coreDataViewModel.setCurrentRequest(PRIRequest.PIRRequest.SEARCH)
                                is ShowSheetContent.LINKTOCOTS-> coreDataViewModel.setCurrentRequest(PRIRequest.PIRRequest.SEARCH)
                                else-> {}
                            }
                        }
                    },
                    coreDataViewModel.alertTitle.value,
                    coreDataViewModel.alertMessage.value
                )
            }

            AnimatedVisibility(
                visible = showPostShareSheet.value
            ) {
                // The share sheet for this post; dismissing it clears showPostShareSheet.
                PostShareSheetContent(coreDataViewModel, qualityHousingDetails, showPostShareSheet)(this)
            }
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 55.dp)
                    .padding(it)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // The sheet needs the flag to be set and the album to be non-null and non-empty.
                // With an empty album the flag stays true but nothing is drawn, and the next
                // composition checks again.
                if (showAlbumSheet.value && qualityHousingDetails.photoAlbum!= null)  {
                    qualityHousingDetails.photoAlbum?.let { album ->
                        if (album.isNotEmpty()) {
                            PhotoAlbumSheet(
                                album = album,
                                media = qualityHousingDetails.videoName,
                                onDismiss = { showAlbumSheet.value = false }
                            )
                        }
                    }
                }
                // The image handed back through shareImageAction becomes postImageToShare, which the
                // share sheet reads as its current image.
                ReportDetailPhotoView (
                    imageName = qualityHousingDetails.imageName,
                    location = qualityHousingDetails.location,
                    videoPath = qualityHousingDetails.videoName,
                    albums = qualityHousingDetails.photoAlbum,
                    showAlbumSheetHandler = { showAlbumSheet.value = true },
                    shareImageAction = { coreDataViewModel.postImageToShare = it })
                // This inner column holds everything below the photos, spaced 10.dp apart, so each
                // child added here gets the same gap.
                Column(modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp)
                    .background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The header's action flag comes from resolved and its note from
                    // hotsCotsNotes. Tapping the action raises the shared alert dialog with a
                    // fixed explanation instead of navigating anywhere.
                    DetailTitleHeader(
                        TitleHeaderData(
                        title = qualityHousingDetails.reportTitle,
                        userName = qualityHousingDetails.userProfileName,
                        hasAction = qualityHousingDetails.resolved,
                        date = qualityHousingDetails.reportDate,
                        communityNote = qualityHousingDetails.hotsCotsNotes,
                        noteType = HotsCotsType.COTS),
                        onAction = {
                            coreDataViewModel.showAlertDialog(
                                "Hots&Cots Notes",
                                "Hots&Cots notes will appear when an installation has acknowledged with Hots&Cots that action has been taken."
                            )
                        }
                    )
                    // The row appears only when highlightTags is non-null and has at least one
                    // tag; a null list makes the comparison false.
                    if (qualityHousingDetails.highlightTags?.isNotEmpty() == true) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This line is reached only after the check above found the list
                            // non-null and non-empty, which is what the !! relies on.
                            CotsHighlightTagsUserView(qualityHousingDetails.highlightTags!!)
                        }
                    }
                    // Separates the header and tags from the ratings block with a light gray line
                    // inset 10.dp on each side.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 0.dp),
                        color = Color.LightGray,
                    )

                        // The title is chosen once, on first composition. Since remember has no
                        // key, a later change to isHousing for this same composition leaves the
                        // text as it was. For example, isHousing false gives "Barracks Review".
                        val reviewTitle = remember {
                            val title = if (qualityHousingDetails.isHousing) "Housing Review" else "Barracks Review"
                            mutableStateOf(title)
                        }

                        Text(
                            text = reviewTitle.value,
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = gilroyFontFamily
                        )
                        // Draws the three star rows for the report under the review title.
                        BarracksRatings(qualityHousingDetails)


                    // A null or empty description skips the view entirely, so no blank block takes
                    // up spacing.
                    qualityHousingDetails.detailDescription.let {  description ->
                        if (description?.isNotEmpty() == true) {
                            DescriptionContentView(details = qualityHousingDetails.detailDescription ?: "")
                        }
                    }
                        // The Details header and card appear only if at least one of these ten
                        // fields differs from "n/a", or safety features or amenities are listed.
                        // A null field also differs from "n/a", so it counts as present here.
                        if (qualityHousingDetails.accessibleLaundry != "n/a" || qualityHousingDetails.privateSleepingArea != "n/a" || qualityHousingDetails.roomSize != "n/a" ||
                            qualityHousingDetails.canSecureGear != "n/a" || qualityHousingDetails.lockableDoors != "n/a" || qualityHousingDetails.workingAirHeat != "n/a" || qualityHousingDetails.moldIssues != "n/a" || qualityHousingDetails.pestIssues != "n/a" || qualityHousingDetails.typeOfDoor != "n/a" || qualityHousingDetails.bathroomUseage != "n/a" ||
                            !qualityHousingDetails.safetyFeatures.isNullOrEmpty() || !qualityHousingDetails.roomAmenities.isNullOrEmpty()
                        ) {
                            // Tapping anywhere on the Details row flips showDetails with a confirm
                            // haptic, which at once drives the arrow icon and the three detail
                            // blocks below.
                            Row(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp).clickable {
                                    haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                    showDetails.value = !showDetails.value
                                },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically

                            ) {
                                Text(
                                    text = "Details",
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = gilroyFontFamily

                                )
                                // The arrow reflects the collapsed state: a forward arrow labelled
                                // "Show Details" while showDetails is true, and a down arrow
                                // labelled "Hide Details" once the section is open.
                                AnimatedContent(
                                    targetState = showDetails.value,
                                    label = ""
                                ) { targetState ->
                                    if (targetState) {
                                        Icon(
                                            imageVector = Icons.AutoMirrored.Rounded.ArrowForwardIos,
                                            contentDescription = "Show Details",
                                            modifier = Modifier.size(25.dp),
                                        )
                                    } else {
                                        Icon(
                                            imageVector = Icons.Rounded.ArrowDownward,
                                            contentDescription = "Hide Details",
                                            modifier = Modifier.size(25.dp),

                                        )
                                    }
                                }
                            }
                            // The card sits inside the same condition as the header, so it never
                            // appears without the Details row above it.
                            AnimatedContent(targetState = showDetails.value, label = "") {
                                    showDetails ->
                                    if (!showDetails) {
                                        OptionalCardView(qualityHousingDetails)
                                    }
                            }
                        }
                        // Unlike the card, the safety block lies outside the condition above, so
                        // it appears whenever details are open, even when no Details row is drawn.
                        AnimatedContent(targetState = showDetails.value, label = "") {
                                showDetails ->
                                if (!showDetails) {
                                    SafetyFeaturesView(qualityHousingDetails)
                                }
                        }
                        // The amenities block follows the same open state as the safety block and
                        // is also drawn outside the Details condition.
                        AnimatedContent(targetState = showDetails.value, label = "") {
                                showDetails ->
                                if (!showDetails) {
                                    AmenitiesFeaturesView(qualityHousingDetails)
                                }
                        }
                        // The related-content row is keyed by this report's location and title and
                        // is always shown, whatever the details state.
                        RelatedContentLazyRow(coreDataViewModel, qualityHousingDetails.location, qualityHousingDetails.reportTitle)
                }
            }
        }
    )
}

/**
 * Lays out a "Rating" heading over three labelled star rows for the overall, safety and security
 * scores, in that order, with 3.dp between rows.
 */
@Composable
fun BarracksRatings(qualityBarracks: QualityHousing) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Rating",
            modifier = Modifier.padding(bottom = 13.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        StarReviewRating("Overall", qualityBarracks.overallRating)
        StarReviewRating("Safety", qualityBarracks.overallSafetyRating)
        StarReviewRating("Secure", qualityBarracks.overallSecureRating)
    }
}

/**
 * Draws five tappable stars in a row, with the type label centred underneath. When readonly is
 * true, taps are ignored. Otherwise the callback receives the star's 1-based position. For
 * example, with selectedStars 3, tapping the third star (index 2) sends 0, while tapping the fifth
 * (index 4) sends 5.
 */
@Composable
fun StarRating(type: String,  selectedStars: Int,  readonly: Boolean, onRatingChanged: (number: Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            // Index runs from 0 to 4, and each star's tint comes from starColor given that index
            // and the current selection.
            repeat(5) { index ->
                StarIcon(
                    imageVector = Icons.Rounded.Star,
                    color= starColor(index, selectedStars),
                    onStarClicked = {
                        val shouldEdit = !readonly
                        if (shouldEdit) {
                            // Converts the 0-based loop index to the 1-to-5 rating scale.
                            val newRating = index + 1
                            // Tapping the current rating again clears it
                            onRatingChanged(if (selectedStars == newRating) 0 else newRating)
                        }
                    }
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = type,
                modifier = Modifier.padding(top = 5.dp),
                color = Color.Gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Draws a single 25.dp star icon with no content description and makes the whole icon the tap
 * target for onStarClicked.
 */
@Composable
fun StarIcon(imageVector: ImageVector, color: Color, onStarClicked: () -> Unit){
    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = Modifier
            .size(25.dp)
            .clickable(onClick = onStarClicked),
        tint = color
    )
}

/**
 * Draws one row in an elevated card for each housing field that is neither "n/a" nor null. Dark
 * theme uses a fixed dark container colour and light theme uses the surface colour.
 */
@Composable
fun OptionalCardView(qualityHousingDetails : QualityHousing) {
    ElevatedCard(modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSystemInDarkTheme()) Color(0xFF192435) else MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(13.dp)) {
            // Each field below is skipped when it equals "n/a". The ?.let then skips a null value,
            // so both checks must pass for a row.
            if (qualityHousingDetails.accessibleLaundry != "n/a") {
                qualityHousingDetails.accessibleLaundry?.let { laundry ->
                    OptionalTextRow("Accessible Laundry", laundry)
                }
            }
            // The takeIf form gives the same result as the if-plus-let pattern around it: "n/a"
            // becomes null, and ?.let then drops both cases.
            qualityHousingDetails.canSecureGear.takeIf { it != "n/a" }?.let { secureGear ->
                 OptionalTextRow("Can Secure Gear", secureGear)
            }
            qualityHousingDetails.lockableDoors.takeIf { it != "n/a" }?.let { lockableDoor ->
                OptionalTextRow( "Lockable Door", lockableDoor)
            }
            if(qualityHousingDetails.privateSleepingArea != "n/a") {
                qualityHousingDetails.privateSleepingArea?.let {  privateSleepingArea ->
                    OptionalTextRow( "Private Sleeping Quarters", privateSleepingArea)
                }
            }
            if(qualityHousingDetails.workingAirHeat != "n/a") {
                qualityHousingDetails.workingAirHeat?.let {  workingAirHeat ->
                    OptionalTextRow( "Working HVAC", workingAirHeat)
                }
            }
            if(qualityHousingDetails.moldIssues != "n/a") {
                qualityHousingDetails.moldIssues?.let {  moldIssue ->
                    OptionalTextRow( "Mold Issues", moldIssue)
                }
            }
            if(qualityHousingDetails.pestIssues != "n/a") {
                qualityHousingDetails.pestIssues?.let {  pestIssue ->
                    OptionalTextRow( "Pest Issues", pestIssue)
                }
            }
            if(qualityHousingDetails.typeOfDoor != "n/a") {
                qualityHousingDetails.typeOfDoor?.let {  typeOfDoor ->
                    OptionalTextRow( "Types of Doors", typeOfDoor)
                }
            }
            if(qualityHousingDetails.bathroomUseage != "n/a") {
            qualityHousingDetails.bathroomUseage?.let {  bathroomUsage ->
                    OptionalTextRow( "Bathroom Shared With", bathroomUsage)
                }
            }
            // Room size gets a unit suffix, so "33" is shown as "33 sq ft".
            if (qualityHousingDetails.roomSize != "n/a") {
                OptionalTextRow(
                    "Square Footage",
                    "${qualityHousingDetails.roomSize} sq ft"
                )
            }
        }
    }
}

/**
 * Lists the report's safety features under a heading. Entries equal to "n/a" are skipped, and a
 * null list leaves the heading with nothing under it.
 */
@Composable
fun SafetyFeaturesView(qualityHousingDetails : QualityHousing) {
    Column(

    ) {
        Text(
            text = "Safety Features",
            modifier = Modifier.padding(start = 10.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(13.dp)) {
            qualityHousingDetails.safetyFeatures?.forEach { feature ->
               if (feature != "n/a") Text(text = feature, fontWeight = FontWeight.Normal, fontSize = 12.sp, fontFamily = gilroyFontFamily)
            }
        }
    }
}

/**
 * Lists the report's room amenities, each drawn as an icon followed by its display name. An
 * amenity string is shown only if it matches the displayName of a RoomAmenities entry, so unknown
 * strings are dropped silently.
 */
@Composable
fun AmenitiesFeaturesView(qualityHousingDetails : QualityHousing) {
    Column(
    ) {
        Text(
            text = "Amenities",
            modifier = Modifier.padding(start = 10.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each stored string is matched by exact displayName after entries whose displayName
            // is "n/a" are filtered out, so an "n/a" entry never renders. A duplicate string
            // produces a duplicate row.
            qualityHousingDetails.roomAmenities?.forEach { amenity ->
                val amenityData = RoomAmenities.entries
                    .filter { it.displayName != "n/a" }
                    .find { it.displayName == amenity }
                amenityData?.let { data ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Kitchenette, microwave and wired internet use built-in Material icons.
                        // Every other match loads the entry's own image resource. In the mock,
                        // CABLETV and COMMONAREA take the resource branch and INTERNETWIRED gets
                        // the cable icon.
                        if (data == RoomAmenities.KITCHENETTE) {
                            Icon(
                                Icons.Rounded.Kitchen,
                                contentDescription = "room amenity",
                                modifier = Modifier.size(24.dp)
                            )
                        } else if (data == RoomAmenities.MICROWAVE) {
                            Icon(
                                Icons.Rounded.Microwave,
                                contentDescription = "room amenity",
                                modifier = Modifier.size(24.dp)
                            )
                        } else if (data == RoomAmenities.INTERNETWIRED) {
                            Icon(
                                Icons.Rounded.Cable,
                                contentDescription = "room amenity",
                                modifier = Modifier.size(24.dp)
                            )
                        } else {
                            Icon(
                                painter = painterResource(data.image),
                                contentDescription = "ere"
                            )
                        }
                        Text(
                            text = data.displayName,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = gilroyFontFamily
                        )
                    }
                }
            }
        }

    }

}

/**
 * Previews the screen inside the app theme. It gets the view model through Hilt and sets the mock
 * report first, so the early return in BarracksDetailView is not taken.
 */
@Preview(showBackground = true)
@Composable
fun BarracksDetailViewPreview() {
    HotsCotsTheme {
        val coreDataViewModel: CoreDataListViewModel = hiltViewModel()
        coreDataViewModel.qualityHousingDetails =mockQualityHousingModel
        // The NavController is built from the preview's context and the haptic view is the current
        // view, so the screen's parameters are satisfied without a real navigation graph.
        BarracksDetailView(navController = NavController(LocalContext.current),
            coreDataViewModel,
            LocalView.current
        )
    }
}

/**
 * Sample report used by the preview. With highlightTags and photoAlbum both null, no tag row or
 * album sheet appears. isHousing false selects the barracks review title. typeOfDoor and
 * bathroomUseage are "n/a", so their card rows are hidden.
 */
val mockQualityHousingModel = QualityHousing(
    id = 1,
    reportDate = "Date",
    reportTitle = "Mold on AC Duct",
    location = "Fort Bragg",
    overallRating = 3,
    overallSafetyRating = 4,
    overallSecureRating = 2,
    typeOfDoor = "n/a",
    lockableDoors = LockableDoors.NA.displayName,
    canSecureGear = SecureGear.SECUREGEARNOPERSONAL.displayName,
    roomSize = "33",
    detailDescription = "Hots&Cots",
    accessibleLaundry = AccessibleLaundry.LOCATEDINBUILDING.displayName,
    privateSleepingArea = SleepingQuarters.PRIVATESLEEPING.displayName,
    bathroomUseage = "n/a",
    workingAirHeat = WorkingHVAC.ACWINDOWUNIT.displayName,
    imageName = "03A8E852-E201-41B8-AEF6-28A5E2AC64B4_llkkmyp",
    hotsCotsNotes = "Some Details Here TBD",
    userProfileName = "sampleuser",
    safetyFeatures = listOf(SafetyFeatures.BARRACKSEXTLIGHTING.displayName),
    branch = BranchOfService.ARMY.displayName,
    createdUser = "sampleuser",
    workingFireDetection = FireDetection.NA.displayName,
    workingFurniture = "n/a",
    roomAmenities = listOf(RoomAmenities.CABLETV.displayName, RoomAmenities.COMMONAREA.displayName, RoomAmenities.INTERNETWIRED.displayName),
    moldIssues = MoldIssues.CHRONIC.value,
    pestIssues = PestIssues.CHRONIC.value,
    reportFlag = 0,
    helpfulCount = 0,
    resolved = false,
    highlightTags = null,
    videoName = "sample_video",
    isHousing = false,
    photoAlbum = null
)
