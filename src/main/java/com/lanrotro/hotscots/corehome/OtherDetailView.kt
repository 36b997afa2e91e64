/*
 * Renders the detail screen for one facility report that the view model holds in
 * otherFacilityDetail: a photo header, a title header, star ratings, an optional description, a
 * collapsible details card and a related-content row. OtherDetailView keeps the screen's transient
 * flags (album sheet, share sheet, menu, details expanded) in remembered MutableState holders and
 * passes some of them down, so children can flip the same flags the screen reads. Alert dialogs go
 * through the view model instead: showAlert, alertTitle and alertMessage live there and are read
 * on every recomposition. OtherFacilityRatingView and OptionalOtherCardView both choose what to
 * draw by comparing the report's facilityType string with FacilityType displayName values, so a
 * report whose type matches none of them gets only the generic rows.
 */
package com.lanrotro.hotscots.corehome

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.DescriptionContentView
import com.lanrotro.hotscots.components.DetailTitleHeader
import com.lanrotro.hotscots.components.OptionalTextRow
import com.lanrotro.hotscots.components.OptionalTextRowWithAction
import com.lanrotro.hotscots.components.PhotoAlbumSheet
import com.lanrotro.hotscots.components.RelatedContentLazyRow
import com.lanrotro.hotscots.components.ReportDetailPhotoView
import com.lanrotro.hotscots.components.StarReviewRating
import com.lanrotro.hotscots.components.TitleHeaderData
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.runBlocking

/**
 * Builds the whole screen from coreDataViewModel.otherFacilityDetail, which is read once per
 * composition. Without a report it draws nothing. Otherwise it lays out a Scaffold whose top bar,
 * alert dialog, share sheet and scrolling body all read the same remembered flags. The flags
 * survive recomposition but start fresh each time this composable enters composition, so the
 * details section is open again every time the screen is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtherDetailView(
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    haptic: View
) {
    // Returning here skips every remember call below, so a null report emits no UI and creates no
    // state. If the report becomes non-null later, the flags are created at that point with their
    // initial values.
    val otherFacilityDetail =
        coreDataViewModel.otherFacilityDetail ?: return


    // The flags are kept as MutableState objects rather than delegated values so that the holders
    // themselves can be handed to child composables, which can then both read and write them.
    // showMenu and showPostShareSheet go to children, while showAlbumSheet and showDetails are
    // changed only by lambdas in this function.
    val snackbarHostState = remember { SnackbarHostState() }
    val showAlbumSheet = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    // The scope is tied to this composable's lifetime, so coroutines launched from the top bar
    // actions through it are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val showPostShareSheet = remember { mutableStateOf(false) }
    // Starts as true, so the details card is expanded when the screen first appears.
    val showDetails = remember { mutableStateOf(true) }

    // The Scaffold hands innerPadding to its content so that the body column starts below the top
    // app bar instead of underneath it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                    OtherDetailTopBarActions(
                        showPostShareSheet = showPostShareSheet,
                        showMenu = showMenu,
                        coreDataViewModel = coreDataViewModel,
                        otherFacilityData = otherFacilityDetail,
                        scope = coroutineScope,
                        navController = navController,
                        snackbarHostState = snackbarHostState,
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary
                ),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->

        if (coreDataViewModel.showAlert.value) {
            // Drawn on every recomposition while the view model's showAlert flag is true.
            // Dismissing only clears that flag, while confirming calls clearShowAlert. Title and
            // text are read from the view model at that moment, so whatever last set alertTitle
            // and alertMessage decides what the dialog says.
            AlertDialogProfile(
                onDismissRequest = { coreDataViewModel.showAlert.value = false },
                // The confirm action blocks the caller until it has finished
                onConfirmation = { runBlocking { clearShowAlert(coreDataViewModel) } },
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value,
            )
        }
        // The share sheet animates in and out as showPostShareSheet changes. It receives the state
        // holder itself rather than its current value, so code inside it can change the same flag
        // the top bar actions also receive.
        AnimatedVisibility(visible = showPostShareSheet.value) {
            OtherDetailPostShareSheet(
                coreDataViewModel = coreDataViewModel,
                otherFacilityData = otherFacilityDetail,
                showPostShareSheet = showPostShareSheet
            )
        }

        // Modifier order matters here. verticalScroll comes first, so both paddings apply inside
        // the scrolled content: the 55dp bottom gap and the Scaffold insets move with the content
        // rather than staying fixed. background comes last, so it paints only the area inside
        // those paddings.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 55.dp)
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The album sheet needs two conditions: the flag must be set, and the album list must
            // be neither null nor empty. If the photo view sets the flag for a report with no
            // album entries, nothing appears and the flag stays true until something else resets
            // it.
            if (showAlbumSheet.value) {
                if (!otherFacilityDetail.photoAlbum.isNullOrEmpty()) {
                    // The second argument is passed as null. onDismiss resets the flag, which
                    // removes the sheet on the next recomposition.
                    PhotoAlbumSheet(
                        otherFacilityDetail.photoAlbum,
                        null,
                        onDismiss = { showAlbumSheet.value = false }
                    )
                }
            }

            // videoPath is fixed to null, so this screen offers the photo view only the image, the
            // location and the album. The album handler only sets the flag read at the top of this
            // column. The share handler stores whatever value the photo view passes into
            // postImageToShare on the view model, where other code can pick it up.
            ReportDetailPhotoView(
                imageName = otherFacilityDetail.imageName,
                location = otherFacilityDetail.location,
                videoPath = null,
                albums = otherFacilityDetail.photoAlbum,
                showAlbumSheetHandler = { showAlbumSheet.value = true },
                shareImageAction = { coreDataViewModel.postImageToShare = it },
            )

            // A nested column that spaces header, ratings, description, details toggle and related
            // content 10dp apart. The outer column keeps the photo view edge to edge, without this
            // padding.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier.padding(10.dp)
            ) {
                // hasAction is driven by the report's resolved field. The header's action does not
                // use local state: it asks the view model to show an explanatory alert, and the
                // dialog block above then renders it whenever the view model's showAlert flag is
                // true.
                DetailTitleHeader(
                    data = TitleHeaderData(
                        title = otherFacilityDetail.reportTitle,
                        userName = otherFacilityDetail.userProfileName,
                        hasAction = otherFacilityDetail.resolved,
                        date = otherFacilityDetail.reportDate,
                        communityNote = otherFacilityDetail.hotsCotsNotes,
                        noteType = HotsCotsType.OTHER
                    ),
                    onAction = {
                        coreDataViewModel.showAlertDialog(
                            "Hots&Cots Notes",
                            "Hots&Cots notes will appear when an installation has acknowledged with Hots&Cots that action has been taken."
                        )
                    })

                // The rating block builds its own rows from facilityType. See
                // OtherFacilityRatingView for which rows each type gets.
                OtherFacilityRatingView(otherFacilityData = otherFacilityDetail)
                // A null description counts as length 0 through the elvis operator, so both null
                // and "" hide the block, while a description such as "ok" (length 2) shows it. The
                // fallback on the next line only satisfies the parameter type, since null has
                // already been excluded here.
                if ((otherFacilityDetail.detailDescription?.length ?: 0) > 0) {
                    DescriptionContentView(otherFacilityDetail.detailDescription ?: "")
                }

                // The whole row is the tap target. Each tap triggers a confirm haptic on the View
                // passed in as haptic and flips showDetails, which drives both the arrow icon and
                // the details card below.
                Row(
                    modifier = Modifier.clickable {
                        haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        showDetails.value = !showDetails.value
                    },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    Text(
                        "Details",
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 18.sp,
                    )
                    // The arrow points up while details are expanded and down while they are
                    // collapsed. AnimatedContent animates between the two icons each time the flag
                    // flips.
                    AnimatedContent(
                        targetState = showDetails.value,
                        label = ""
                    ) { targetState ->
                        if (targetState) {
                            Icon(
                                imageVector = Icons.Outlined.KeyboardArrowUp,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(22.dp),
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Outlined.KeyboardArrowDown,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier
                                    .size(22.dp),
                            )
                        }
                    }
                }
                // When the flag is false this lambda emits nothing, so collapsing animates the
                // card out to empty content rather than hiding it in place. targetState is passed
                // as true because this branch only runs while expanded.
                AnimatedContent(
                    targetState = showDetails.value,
                    label = ""
                ) { showDetailsAnimated ->
                    if (showDetailsAnimated) {
                        OtherDetailOptionalCard(
                            targetState = true,
                            otherFacilityData = otherFacilityDetail,
                            coreDataViewModel = coreDataViewModel
                        )
                    }
                }


                // Receives the report's location as installation and its title as
                // currentPostTitle, together with the shared view model. It is the last item in
                // the scrolling column.
                RelatedContentLazyRow(
                    coreDataViewModel = coreDataViewModel,
                    installation = otherFacilityDetail.location,
                    currentPostTitle = otherFacilityDetail.reportTitle
                )
            }
        }

    }
}


/**
 * Always shows an Overall row first. It then adds rows that depend on facilityType, matched as a
 * string against FacilityType display names. For example, a type equal to PHARMACY's display name
 * gives Overall, Customer Service and Timeliness. A type equal to CDC's gives Overall plus
 * Affordability and Availability, each only when its value is non-null. Any other string gives
 * only Overall.
 */
@Composable
fun OtherFacilityRatingView(otherFacilityData: OtherDataModel) {

    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically)
    ) {
        Text(
            "Rating",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(bottom = 13.dp)
        )
        // The overall rating is passed straight through without a null check, unlike the
        // type-specific values below.
        StarReviewRating("Overall", otherFacilityData.overallRating)

        // A when with a subject compares with equals and takes the first branch that matches,
        // checking them from top to bottom. These branch conditions are expressions, not
        // constants, so each display name is read while the match is made.
        when (otherFacilityData.facilityType) {
            // The medical-style types all show the same Customer Service row. The label contains a
            // line break so that it wraps onto two lines inside the rating row.
            FacilityType.HOSPITAL.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            FacilityType.DENTAL.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            FacilityType.TROOPCLINIC.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            FacilityType.DENTAL.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            FacilityType.PHARMACY.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            FacilityType.MEDICALCLINIC.displayName ->
                StarReviewRating("Customer\nService", otherFacilityData.customerService)

            // Lactation rooms show Cleanliness and Decor, each only when its value is non-null, so
            // a report with just one of them shows one extra row.
            FacilityType.LACTATIONROOM.displayName -> {
                otherFacilityData.cleanliness?.let { StarReviewRating("Cleanliness", it) }
                otherFacilityData.decor?.let { StarReviewRating("Decor", it) }
            }

            // Child development center ratings follow the same pattern: a null affordability or
            // availability value drops just that row.
            FacilityType.CDC.displayName -> {
                otherFacilityData.affordabilityRating?.let {
                    StarReviewRating(
                        "Affordability",
                        it
                    )
                }
                otherFacilityData.availabilityRating?.let {
                    StarReviewRating(
                        "Availability",
                        it
                    )
                }
            }

            else -> null
        }

        // This runs after the when block, so for the listed types Timeliness appears below
        // Customer Service, giving the order Overall, Customer Service, Timeliness. Adding a new
        // medical-style type means updating both this condition and the when block above.
        if (otherFacilityData.facilityType == FacilityType.HOSPITAL.displayName ||
            otherFacilityData.facilityType == FacilityType.DENTAL.displayName ||
            otherFacilityData.facilityType == FacilityType.TROOPCLINIC.displayName ||
            otherFacilityData.facilityType == FacilityType.DENTAL.displayName ||
            otherFacilityData.facilityType == FacilityType.PHARMACY.displayName ||
            otherFacilityData.facilityType == FacilityType.MEDICALCLINIC.displayName
        ) {
            StarReviewRating("Timeliness", otherFacilityData.timelinessOfService)
        }
    }
}

/**
 * Chooses the content of the details card by facilityType, using the same display-name matching as
 * the rating view. The medical-style types share one layout, lactation rooms and child development
 * centers each have their own, and every other type gets a generic set of yes/no style questions.
 * showAlertAction is only called by the help action on the ratio row, with a title and a message.
 */
@Composable
fun OptionalOtherCardView(
    otherFacilityData: OtherDataModel,
    showAlertAction: (String, String) -> Unit
) {

    // In the medical-style branches, the exact string "n/a" marks an unanswered field. A row is
    // skipped only on that exact match. A null value is not equal to "n/a", so its row still
    // renders, and the elvis fallback then displays the text "n/a". For example, uniformLine null
    // shows "Uniform Line: n/a", while uniformLine "n/a" hides the row.
    when (otherFacilityData.facilityType) {
        FacilityType.MEDICALCLINIC.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.uniformLine != "n/a") {
                        OptionalTextRow(
                            "Uniform Line:",
                            otherFacilityData.uniformLine ?: "n/a"
                        )
                    }

                    // Care Type has no skip check, so it appears for every medical-style report
                    // and shows "n/a" when the value is null.
                    OptionalTextRow(
                        "Care Type:",
                        otherFacilityData.careType ?: "n/a"
                    )

                    if (otherFacilityData.pharmacyWaitTimes != "n/a") {
                        OptionalTextRow(
                            "Pharmacy Wait Time:",
                            otherFacilityData.pharmacyWaitTimes ?: "n/a"
                        )
                    }

                    if (otherFacilityData.prescriptionAvailable != "n/a") {
                        OptionalTextRow(
                            "Prescriptions Available:",
                            otherFacilityData.prescriptionAvailable ?: "n/a"
                        )
                    }

                    if (otherFacilityData.isAcuteMeds != "n/a") {
                        OptionalTextRow(
                            "Is Acute Meds:",
                            otherFacilityData.isAcuteMeds ?: "n/a"
                        )
                    }
                }
            }
        }

        // Hospital reports use the same rows, labels and "n/a" rules as the medical clinic branch.
        // A change to one of these layouts has to be copied into each of the others by hand.
        FacilityType.HOSPITAL.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.uniformLine != "n/a") {
                        OptionalTextRow(
                            "Uniform Line:",
                            otherFacilityData.uniformLine ?: "n/a"
                        )
                    }

                    OptionalTextRow(
                        "Care Type:",
                        otherFacilityData.careType ?: "n/a"
                    )

                    if (otherFacilityData.pharmacyWaitTimes != "n/a") {
                        OptionalTextRow(
                            "Pharmacy Wait Time:",
                            otherFacilityData.pharmacyWaitTimes ?: "n/a"
                        )
                    }

                    if (otherFacilityData.prescriptionAvailable != "n/a") {
                        OptionalTextRow(
                            "Prescriptions Available:",
                            otherFacilityData.prescriptionAvailable ?: "n/a"
                        )
                    }

                    if (otherFacilityData.isAcuteMeds != "n/a") {
                        OptionalTextRow(
                            "Is Acute Meds:",
                            otherFacilityData.isAcuteMeds ?: "n/a"
                        )
                    }
                }
            }
        }

        // Same layout and "n/a" handling as the medical clinic branch, applied to dental reports.
        FacilityType.DENTAL.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.uniformLine != "n/a") {
                        OptionalTextRow(
                            "Uniform Line:",
                            otherFacilityData.uniformLine ?: "n/a"
                        )
                    }

                    OptionalTextRow(
                        "Care Type:",
                        otherFacilityData.careType ?: "n/a"
                    )

                    if (otherFacilityData.pharmacyWaitTimes != "n/a") {
                        OptionalTextRow(
                            "Pharmacy Wait Time:",
                            otherFacilityData.pharmacyWaitTimes ?: "n/a"
                        )
                    }

                    if (otherFacilityData.prescriptionAvailable != "n/a") {
                        OptionalTextRow(
                            "Prescriptions Available:",
                            otherFacilityData.prescriptionAvailable ?: "n/a"
                        )
                    }

                    if (otherFacilityData.isAcuteMeds != "n/a") {
                        OptionalTextRow(
                            "Is Acute Meds:",
                            otherFacilityData.isAcuteMeds ?: "n/a"
                        )
                    }
                }
            }
        }

        // Same layout and "n/a" handling as the medical clinic branch, applied to troop clinic
        // reports.
        FacilityType.TROOPCLINIC.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.uniformLine != "n/a") {
                        OptionalTextRow(
                            "Uniform Line:",
                            otherFacilityData.uniformLine ?: "n/a"
                        )
                    }

                    OptionalTextRow(
                        "Care Type:",
                        otherFacilityData.careType ?: "n/a"
                    )

                    if (otherFacilityData.pharmacyWaitTimes != "n/a") {
                        OptionalTextRow(
                            "Pharmacy Wait Time:",
                            otherFacilityData.pharmacyWaitTimes ?: "n/a"
                        )
                    }

                    if (otherFacilityData.prescriptionAvailable != "n/a") {
                        OptionalTextRow(
                            "Prescriptions Available:",
                            otherFacilityData.prescriptionAvailable ?: "n/a"
                        )
                    }

                    if (otherFacilityData.isAcuteMeds != "n/a") {
                        OptionalTextRow(
                            "Is Acute Meds:",
                            otherFacilityData.isAcuteMeds ?: "n/a"
                        )
                    }
                }
            }
        }

        // Same layout and "n/a" handling as the medical clinic branch, applied to pharmacy
        // reports.
        FacilityType.PHARMACY.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.uniformLine != "n/a") {
                        OptionalTextRow(
                            "Uniform Line:",
                            otherFacilityData.uniformLine ?: "n/a"
                        )
                    }

                    OptionalTextRow(
                        "Care Type:",
                        otherFacilityData.careType ?: "n/a"
                    )

                    if (otherFacilityData.pharmacyWaitTimes != "n/a") {
                        OptionalTextRow(
                            "Pharmacy Wait Time:",
                            otherFacilityData.pharmacyWaitTimes ?: "n/a"
                        )
                    }

                    if (otherFacilityData.prescriptionAvailable != "n/a") {
                        OptionalTextRow(
                            "Prescriptions Available:",
                            otherFacilityData.prescriptionAvailable ?: "n/a"
                        )
                    }

                    if (otherFacilityData.isAcuteMeds != "n/a") {
                        OptionalTextRow(
                            "Is Acute Meds:",
                            otherFacilityData.isAcuteMeds ?: "n/a"
                        )
                    }
                }
            }
        }

        // Lactation room rows use null, not "n/a", to mean absent, so a stored "n/a" string is
        // displayed as written. If every field is null, the card still renders with an empty
        // column.
        FacilityType.LACTATIONROOM.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    // Each optional amenity value is passed through let, so a row appears exactly
                    // when its value is non-null, in the fixed order shown.
                    otherFacilityData.inRoomRefrigerator?.let {
                        OptionalTextRow(
                            "In room fridge:",
                            it
                        )
                    }
                    otherFacilityData.powerSource?.let {
                        OptionalTextRow(
                            "Power source:",
                            it
                        )
                    }
                    otherFacilityData.runningWater?.let {
                        OptionalTextRow(
                            "Running water:",
                            it
                        )
                    }
                    otherFacilityData.lockableDoor?.let {
                        OptionalTextRow(
                            "Lockable doors:",
                            it
                        )
                    }
                    otherFacilityData.table?.let {
                        OptionalTextRow(
                            "Has a table:",
                            it
                        )
                    }
                    otherFacilityData.seating?.let {
                        OptionalTextRow(
                            "Has seating:",
                            it
                        )
                    }
                    otherFacilityData.internetConnectivity?.let {
                        OptionalTextRow(
                            "Internet connection:",
                            it
                        )
                    }
                }
            }
        }


        // This branch uses three different markers for "no answer": "n/a" for extended hours and
        // the ratio, "-" for the quality questions, and "--" for wait times. A field is hidden
        // only when it matches its own marker. For example, cdcWaitTimes equal to "-" is still
        // displayed.
        FacilityType.CDC.displayName -> {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(13.dp)
                ) {
                    if (otherFacilityData.extendedHours != "n/a") {
                        OptionalTextRow(
                            "Has extended hours:",
                            otherFacilityData.extendedHours ?: "n/a",
                        )
                    }
                    if (otherFacilityData.meetsRatio != "n/a") {
                        // The row carries a help action. This composable keeps no alert state of
                        // its own: the lambda forwards a fixed title and the staffing ratio table
                        // to the caller's showAlertAction, and the caller decides how to present
                        // it.
                        OptionalTextRowWithAction(
                            "Meets student-to-teacher ratio:",
                            otherFacilityData.meetsRatio ?: "n/a",
                            showAlertAction = {
                                showAlertAction(
                                    "Wait Times Help",
                                    "Excluding Rest Time\n\nInfants (0-12 months):\nStaff Ratio: 1 staff for every 4 children.\nMax Group Size: 8 children.\n\nPre-toddlers (13-24 months):\nStaff Ratio: 1 staff for every 5 children.\nMax Group Size: 10 children.\n\nToddlers (25-36 months):\nStaff Ratio: 1 staff for every 7 children.\nMax Group Size: 14 children.\n\nChildren (37 months - 5 years):\nStaff Ratio: 1 staff for every 12 children.\nMax Group Size: 24 children.\n\nChildren (6-12 years):\nStaff Ratio: 1 staff for every 15 children.\nMax Group Size: 30 children.\""
                                )
                            }
                        )
                    }
                    // The quality questions treat "-" as unanswered. A null value passes the check
                    // and is shown through the "n/a" fallback.
                    if (otherFacilityData.safetyMgmt != "-") {
                        OptionalTextRow(
                            "Safety management:",
                            otherFacilityData.safetyMgmt ?: "n/a",
                        )
                    }
                    if (otherFacilityData.learningActivities != "-") {
                        OptionalTextRow(
                            "Learning activities & interaction:",
                            otherFacilityData.learningActivities ?: "n/a",
                        )
                    }
                    if (otherFacilityData.parentCommInvolvement != "-") {
                        OptionalTextRow(
                            "Parent communication & \ninvolvement:",
                            otherFacilityData.parentCommInvolvement ?: "n/a",
                        )
                    }
                    if (otherFacilityData.handleDevConcerns != "-") {
                        OptionalTextRow(
                            "Handling developmental concerns:",
                            otherFacilityData.handleDevConcerns ?: "n/a",
                        )
                    }
                    if (otherFacilityData.staffQualifications != "-") {
                        OptionalTextRow(
                            "Staff qualifications:",
                            otherFacilityData.staffQualifications ?: "n/a",
                        )
                    }
                    // Wait times alone use the two-character marker "--".
                    if (otherFacilityData.cdcWaitTimes != "--") {
                        OptionalTextRow(
                            "Wait Times:",
                            otherFacilityData.cdcWaitTimes ?: "n/a",
                        )
                    }
                    if (otherFacilityData.curriculumEffect != "-") {
                        OptionalTextRow(
                            "Curriculum:",
                            otherFacilityData.curriculumEffect ?: "n/a",
                        )
                    }
                    if (otherFacilityData.inOutEnvironment != "-") {
                        OptionalTextRow(
                            "Inside & Outside\nEnvironment:",
                            otherFacilityData.inOutEnvironment ?: "n/a",
                        )
                    }
                }
            }
        }

        else -> {
            // The card is only shown when at least one answer was given
            if (otherFacilityData.visitAgain != "n/a" ||
                otherFacilityData.firstVisit != "n/a" ||
                otherFacilityData.recommendFacility != "n/a" ||
                otherFacilityData.walkingDistance != "n/a"
            ) {
                // For facility types with no dedicated layout, the card holds up to four question
                // rows, each compared against "n/a" on its own.
                ElevatedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                    ),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(13.dp)
                    ) {
                        // Each row repeats the "n/a" check from the surrounding condition, so the
                        // card shows only the questions that were answered, in a fixed order.
                        if (otherFacilityData.visitAgain != "n/a") {
                            OptionalTextRow("Would you visit again?", otherFacilityData.visitAgain)
                        }

                        if (otherFacilityData.firstVisit != "n/a") {
                            OptionalTextRow("First visit?", otherFacilityData.firstVisit)
                        }

                        if (otherFacilityData.recommendFacility != "n/a") {
                            OptionalTextRow(
                                "Would you recommend?",
                                otherFacilityData.recommendFacility
                            )
                        }

                        if (otherFacilityData.walkingDistance != "n/a") {
                            OptionalTextRow(
                                "Within walking distance?",
                                otherFacilityData.walkingDistance
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * A design-time preview entry that wraps its content in the app theme. showBackground draws a
 * background behind whatever the content renders.
 */
@Preview(showBackground = true)
@Composable
fun OtherDetailViewPreview() {

    HotsCotsTheme {

    }
}
