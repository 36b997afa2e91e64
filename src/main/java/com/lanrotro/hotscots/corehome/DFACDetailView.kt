/*
 * Renders the detail screen for one dining-facility quality report held by CoreDataListViewModel.
 * DFACDetailView reads the report from the view model, keeps several UI flags in remembered
 * Compose state, and lays out a Scaffold. The Scaffold holds top-bar actions, a view-model-driven
 * alert dialog, a share sheet, the photo header, the title header, MealRatings, the description
 * and a collapsible details section. shouldShowDetails decides whether that section exists at all
 * by comparing text fields with the "n/a" sentinel. OptionalDfacCardView uses the same sentinel to
 * show one row per filled-in field. The view model is the shared state: alert flags, report
 * details and the image chosen for sharing all pass through it.
 */
package com.lanrotro.hotscots.corehome

import androidx.hilt.navigation.compose.hiltViewModel
import android.util.Log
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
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
import com.lanrotro.hotscots.domain.model.KioskStockType
import com.lanrotro.hotscots.domain.model.MealType
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.YesNoOptionTypes
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.solid.ChevronDown
import compose.icons.fontawesomeicons.solid.ChevronRight
import kotlinx.coroutines.runBlocking

/**
 * Report shown whenever coreDataViewModel.qualityDfacDetails is null. Its mealType is null, so
 * MealRatings shows only Overall and Variety. Its breakfastRanking is 2, so the initial meal state
 * is "Breakfast". dfacHealthy is not "n/a", so shouldShowDetails returns true for it.
 */
val mockQualityDfacModel = QualityDfac(
    id = 0,
    reportDate = "1/2/2",
    location = "Fort Jackson, SC",
    dfacName = "Fort Jackson, SC",
    breakfastRanking = 2,
    lunchRanking = 3,
    dinnerRanking = 4,
    dfacCleanliness = 2,
    dfacChoices = 2,
    mealType = null,
    hasShuttle = "No",
    walkingDistance = "n/a",
    reportFlag = 0,
    branch = ".army",
    userProfileName = "Lancer",
    dfacSpecial = ".na",
    dfacRamsay = YesNoOptionTypes.YES.value,
    dfacTemp = "Yes",
    dfacVisual = ".yes",
    dfacPolice = ".no",
    createdUser = "Hots&Cots",
    imageName = "03A8E852-E201-41B8-AEF6-28A5E2AC64B4_llkkmyp",
    dfacTitle = "Hots&Cots",
    dfacHealthy = "withinHalfMile",
    dfacFilling = ".yes",
    helpfulCount = 10,
    photoAlbum = null,
    resolved = false,
    hotsCotsNotes = null,
    detailDescription = "This is a sample detail description",
    kioskLevel = KioskStockType.FULL.value,
    videoName = "sample_video"
)

/**
 * Returns true as soon as any of the nine tested fields differs from "n/a". A null field also
 * counts as different, because null != "n/a". Example: walkingDistance "n/a" but dfacHealthy
 * "withinHalfMile" gives true.
 */
private fun shouldShowDetails(qualityDfacDetails: QualityDfac) : Boolean {
    return qualityDfacDetails.walkingDistance != "n/a" ||
            qualityDfacDetails.dfacHealthy != "n/a" ||
            qualityDfacDetails.dfacFilling != "n/a" ||
            qualityDfacDetails.dfacPolice != "n/a" ||
            qualityDfacDetails.dfacSpecial != "n/a" ||
            qualityDfacDetails.dfacVisual != "n/a" ||
            qualityDfacDetails.dfacTemp != "n/a" ||
            qualityDfacDetails.dfacRamsay != "n/a" ||
            qualityDfacDetails.kioskLevel != "n/a"
}



/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material3. The haptic View is only used for feedback when the Details row is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DFACDetailView(
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    haptic: View,
) {
    // Falls back to mockQualityDfacModel so the rest of the screen can treat the report as
    // non-null.
    val qualityDfacDetails = coreDataViewModel.qualityDfacDetails ?: mockQualityDfacModel

    // The flags below are remembered without keys, so they survive recomposition but are not reset
    // if the view model later holds a different report.
    val showMenu = remember { mutableStateOf(false) }
    // Passed to DfacTopBarActions for launching work such as showing snackbars from click
    // handlers.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val showAlbumSheet = remember { mutableStateOf(false) }
    val showPostShareSheet = remember { mutableStateOf(false) }
    // Starts as true, so the details card is expanded on first display.
    val showDetails = remember { mutableStateOf(true)}
    // Picks the ranking for the stored meal name; any other value, including null, yields 0.
    // Example: mealType "Lunch" with lunchRanking 3 gives 3.
    val defaultMealType = when (qualityDfacDetails.mealType) {
        "Breakfast" -> qualityDfacDetails.breakfastRanking
        "Lunch" -> qualityDfacDetails.lunchRanking
        "Dinner" -> qualityDfacDetails.dinnerRanking
        else -> 0
    }

    // Initial meal is the first one that has a ranking
    val mealType = remember {
        // Computed once, on first composition. Example: breakfast 0 and lunch 3 gives "Lunch". If
        // all three rankings are 0 it still falls through to "Dinner".
        mutableStateOf(
            when {
                qualityDfacDetails.breakfastRanking != 0 -> "Breakfast"
                qualityDfacDetails.lunchRanking != 0 -> "Lunch"
                else -> "Dinner"
            }
        )
    }
    // Logs the whole report through its string form on every recomposition of this screen.
    Log.d("dfacDetails", "qualityDfacDetails " + qualityDfacDetails)
    // The content lambda's padding is the Scaffold's inset for the top bar. It is applied to the
    // scrolling column below so content is not hidden under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                          DfacTopBarActions(showPostShareSheet = showPostShareSheet,
                              showMenu = showMenu,
                              coreDataViewModel = coreDataViewModel,
                              qualityDfacDetails = qualityDfacDetails,
                              scope = scope,
                              navController = navController,
                              snackbarHostState = snackbarHostState)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        if (coreDataViewModel.showAlert.value) {
            // Shown while showAlert is true. Dismissing clears the flag directly. Confirming calls
            // the suspend function clearShowAlert inside runBlocking, which blocks the calling
            // thread until that function returns.
            AlertDialogProfile(
                onDismissRequest = { coreDataViewModel.showAlert.value = false },
                onConfirmation = { runBlocking {
                    clearShowAlert(coreDataViewModel) } },
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value)
        }
        // The same showPostShareSheet state object is handed to DfacTopBarActions and
        // DfacShareSheet, so the sheet's visibility follows whatever either writes to it.
        AnimatedVisibility(visible = showPostShareSheet.value) {
            DfacShareSheet(
                coreDataViewModel = coreDataViewModel,
                qualityDfacDetails = qualityDfacDetails,
                showPostShareSheet = showPostShareSheet
            )
        }

        // Remembered so the scroll position is kept across recompositions; it starts at the top.
        val scrollState = rememberScrollState(0)
        // verticalScroll comes first, so both paddings sit inside the scrollable content. The 55dp
        // bottom gap is added on top of the Scaffold inset. The background is drawn only inside
        // the padded area.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(bottom = 55.dp)
                .padding(padding)
                .background(MaterialTheme.colorScheme.background)
        ) {
            val photoAlbum = qualityDfacDetails.photoAlbum
            // The album sheet needs three things: the flag set, a non-null album and a non-empty
            // album. If the album is empty, the flag stays true but nothing is drawn.
            if (showAlbumSheet.value) {
                if (photoAlbum != null) {
                    if (photoAlbum.isNotEmpty() == true) {
                        PhotoAlbumSheet(
                            album = photoAlbum,
                            media = qualityDfacDetails.videoName
                        ) {
                            // Dismiss callback; clearing the flag removes the sheet on the next
                            // recomposition.
                            showAlbumSheet.value = false
                        }
                    }
                }
            }

            // Tapping the album affordance only raises showAlbumSheet. The sheet itself is
            // composed above, inside this column, using the same photoAlbum value.
            ReportDetailPhotoView(
                imageName = qualityDfacDetails.imageName,
                location = qualityDfacDetails.location,
                suburb = qualityDfacDetails.dfacName,
                videoPath = qualityDfacDetails.videoName,
                albums = photoAlbum,
                showAlbumSheetHandler = {
                    showAlbumSheet.value = true
                },
                shareImageAction = {
                    coreDataViewModel.postImageToShare = it
                }
            )
            // Inner column; its 10dp spacing separates the header, ratings, description, details
            // and related content.
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The report's resolved flag drives hasAction. The action opens a view-model alert
                // explaining when Hots&Cots notes appear.
                DetailTitleHeader(data = TitleHeaderData(
                    title = qualityDfacDetails.dfacTitle,
                    userName = qualityDfacDetails.userProfileName,
                    hasAction = qualityDfacDetails.resolved,
                    date = qualityDfacDetails.reportDate,
                    communityNote = qualityDfacDetails.hotsCotsNotes,
                    noteType = HotsCotsType.HOTS
                ),
                    onAction = {
                        coreDataViewModel.showAlertDialog(
                            title = "Hots&Cots Notes",
                            message = "Hots&Cots notes will appear when an installation has acknowledged with Hots&Cots that action has been taken."
                        )
                    })
                MealRatings(qualityDfacDetails)

                // Skipped for both null and empty descriptions, so no blank description block is
                // drawn.
                if (!qualityDfacDetails.detailDescription.isNullOrEmpty()) {
                    DescriptionContentView(
                        details = qualityDfacDetails.detailDescription
                    )
                }
                    // The whole Details header and card are left out when every tested field is
                    // "n/a".
                    if (shouldShowDetails(qualityDfacDetails)) {
                        Row(modifier = Modifier
                            .padding(10.dp)
                            .clickable {
                                // CONFIRM feedback fires on every tap, whether the section is
                                // opening or closing.
                                haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                                // Flips showDetails; both the chevron and the card below read this
                                // one flag.
                                if (showDetails.value) {
                                    showDetails.value = false
                                } else {
                                    showDetails.value = true
                                }
                            },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "Details",
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = gilroyFontFamily
                            )
                            // Animates between a down chevron (expanded) and a right chevron
                            // (collapsed), keyed on the same flag as the card.
                            AnimatedContent(
                                targetState = showDetails.value, label = "",
                                content = {
                                    if (it) {
                                        Icon(
                                            imageVector = FontAwesomeIcons.Solid.ChevronDown,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 7.dp)
                                                .size(17.dp)
                                        )
                                    } else {
                                        Icon(
                                            imageVector = FontAwesomeIcons.Solid.ChevronRight,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 7.dp)
                                                .size(17.dp)
                                        )
                                    }
                                })
                        }

                        // When collapsed, the content lambda emits nothing, so AnimatedContent
                        // animates the card out rather than hiding it instantly.
                        AnimatedContent(
                            targetState = showDetails.value, label = "",
                            content = {
                                if (it) {
                                    DfacContentCard(
                                        visible = true,
                                        qualityDfacDetails = qualityDfacDetails,
                                        coreDataViewModel = coreDataViewModel
                                    )
                                }})
                }

                // Receives the report's location and title along with the view model. It sits
                // outside the details block, so it shows even when details are hidden.
                RelatedContentLazyRow(coreDataViewModel = coreDataViewModel,
                    installation = qualityDfacDetails.location,
                    currentPostTitle = qualityDfacDetails.dfacTitle)
            }
        }
    }
}

/**
 * Always shows Overall, from dfacCleanliness, and Variety, from dfacChoices. Per-meal rows appear
 * only when mealType maps to MealType.NA, and then only for rankings other than 0. Example: NA
 * with breakfast 0, lunch 3 and dinner 4 shows Lunch and Dinner rows. A null mealType leaves
 * children null, which never equals NA, so no meal rows appear.
 */
@Composable
fun MealRatings(qualityDfacDetails: QualityDfac) {
    val children = qualityDfacDetails.mealType?.let { MealType.fromValue(it) }
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically)
    ) {
        Text(
            "Rating",
            modifier = Modifier.padding(bottom = 13.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        StarReviewRating("Overall", qualityDfacDetails.dfacCleanliness)
        StarReviewRating("Variety", qualityDfacDetails.dfacChoices)
        if (children == MealType.NA) {
            if (qualityDfacDetails.breakfastRanking != 0) {
                StarReviewRating(
                    MealType.BREAKFAST.value,
                    qualityDfacDetails.breakfastRanking
                )
            }
            if (qualityDfacDetails.lunchRanking != 0) {
                StarReviewRating(MealType.LUNCH.value, qualityDfacDetails.lunchRanking)
            }
            if (qualityDfacDetails.dinnerRanking != 0) {
                StarReviewRating(
                    MealType.DINNER.value,
                    qualityDfacDetails.dinnerRanking
                )
            }
        }

    }
}


/**
 * Draws a card with one row for each field that is not "n/a", in a fixed order starting with kiosk
 * stock. showAlertAction receives a title and message, and is only called from the kiosk row's
 * action.
 */
@Composable
fun OptionalDfacCardView(qualityDfacDetails: QualityDfac,
                         showAlertAction: (String, String) -> Unit
) {
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface)
    ) {
        val qualityDfacDetails = qualityDfacDetails
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp)
        ) {
            // A null kioskLevel passes this check and is shown as an empty description via the ""
            // fallback below.
            if (qualityDfacDetails.kioskLevel != "n/a") {
                val level = qualityDfacDetails.kioskLevel ?: ""
                OptionalTextRowWithAction(
                    title = "Kiosk Stock Level",
                    description = level,
                    showAlertAction = {
                        showAlertAction.invoke("Kiosk Stock Level", "Full: All meal options available\n" +
                                    "Medium: Only able to pick from 4-5 categories\n" +
                                     "Low: Only able to pick from 2-3 categories\n" +
                                     "Empty: Only able to pick from 0-1 categories")
                    }
                )
            }
            // Each remaining row needs two things: the value differs from "n/a" and it is
            // non-null. The let skips nulls that passed the "n/a" test.
            if (qualityDfacDetails.walkingDistance != "n/a") {
                qualityDfacDetails.walkingDistance?.let { OptionalTextRow("How far from your barracks", it) }
            }
            if (qualityDfacDetails.hasShuttle != "n/a") {
                qualityDfacDetails.hasShuttle?.let { OptionalTextRow("Has Shuttle", it) }
            }
            if (qualityDfacDetails.dfacHealthy != "n/a") {
                qualityDfacDetails.dfacHealthy?.let { OptionalTextRow("Are there healthy options?", it) }
            }
            if (qualityDfacDetails.dfacFilling != "n/a") {
                qualityDfacDetails.dfacFilling?.let { OptionalTextRow("Do you feel like you got enough to eat?", it) }
            }
            if (qualityDfacDetails.dfacPolice != "n/a") {
                qualityDfacDetails.dfacPolice?.let { OptionalTextRow("Prevented from getting additional food?", it) }
            }
            if (qualityDfacDetails.dfacSpecial != "n/a") {
                qualityDfacDetails.dfacSpecial?.let { OptionalTextRow("Was this a 'Holiday' or 'Celebration' meal?", it) }
            }
            if (qualityDfacDetails.dfacVisual != "n/a") {
                qualityDfacDetails.dfacVisual?.let { OptionalTextRow("Was your food visually appetizing?", it) }
            }
            if (qualityDfacDetails.dfacTemp != "n/a") {
                qualityDfacDetails.dfacTemp?.let { OptionalTextRow("Was your food the appropriate temperature?", it) }
            }
            if (qualityDfacDetails.dfacRamsay != "n/a") {
                qualityDfacDetails.dfacRamsay?.let { OptionalTextRow("Was your food inedible due to poor cooking or storage issues?", it) }
            }
        }
    }
}

/**
 * The preview wires real dependencies: a NavController built from the preview context, a
 * Hilt-provided view model, and the current View for haptics.
 */
@Composable
@Preview
fun DFACDetailPreview() {
    HotsCotsTheme {
        DFACDetailView(
            navController = NavController(LocalContext.current),
            coreDataViewModel = hiltViewModel(),
            haptic = LocalView.current)
    }
}
