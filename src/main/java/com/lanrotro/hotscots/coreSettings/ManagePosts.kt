/*
 * Lets a signed-in user review and delete their own posts of one kind: dining-facility reviews,
 * barracks reviews, other facilities, or guard/reserve entries. ManageEntryView reads the profile
 * name and the view model's lists, then picks a per-type list view, or an empty message when the
 * name is null or nothing matches. Each list view filters and sorts the data again and hands rows
 * an onDelete callback. A swiped row calls back upward; ManageEntryView stores the id and media
 * paths in remembered state and opens a dialog whose confirm button receives them. Pulling down
 * asks the view model to reload.
 */
package com.lanrotro.hotscots.coreSettings

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import kotlinx.coroutines.runBlocking

/**
 * Entry screen for one HotsCotsType; type fixes the title text, which list is checked and which
 * list view is shown.
 */
@Composable
fun ManageEntryView(
    dataStoreVM: DataStoreViewModel,
    type: HotsCotsType,
    navController: NavController,
    coreDataListViewModel: CoreDataListViewModel
) {
    // runBlocking waits for the stored profile name on the calling thread at every composition; a
    // null result sends every type to EmptyView below.
    val userProfileName = runBlocking { dataStoreVM.getUserProfileName() }
    val isRefreshing by coreDataListViewModel.isRefreshing.collectAsState()
    // The true argument is passed on each pull; the spinner follows the view model's isRefreshing
    // flow, not this lambda.
    val onRefresh = { coreDataListViewModel.performInitialSupBaseLoadAndRefresh(true) }
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)

    // Until each flow emits, the emptyList() initial value is used, so the first frames can show
    // EmptyView before data arrives.
    val barracksEntryList by coreDataListViewModel.barracksList.collectAsState(emptyList())
    val dfacEntryList by coreDataListViewModel.dfacList.collectAsState(emptyList())
    val otherDataList by coreDataListViewModel.otherFacilityData.collectAsState(emptyList())
    // Unlike the three lists above, guardReserveData is read directly rather than collected as
    // state, then sorted and filtered the same way.
    val gaurdReserveList = coreDataListViewModel.guardReserveData

    // These four lists are used only for the isNotEmpty checks; the list views redo the same sort
    // and filter themselves. Entries dated 1, 3, 2 come out as 3, 2, 1, then rows whose
    // userProfileName differs are dropped.
    val sortedBarracksList = barracksEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == userProfileName
    }
    val sortedDFACList = dfacEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == userProfileName
    }
    val sortedManagedOthersList = otherDataList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == userProfileName
    }

    val sortedManagedGuardReserveList = gaurdReserveList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == userProfileName
    }

    var typeString = ""

    // The when covers all four enum values, so typeString is always replaced before the title uses
    // it.
    when (type){
        HotsCotsType.HOTS ->{
            typeString = "Hots"

        }
        HotsCotsType.COTS ->{
            typeString = "Cots"

        }
        HotsCotsType.OTHER ->{
            typeString = "Other Facilities"

        }
        HotsCotsType.GUARDRESERVE -> {
            // The escaped backslash shows as a single backslash in the title.
            typeString = "Guard\\Reserves"
        }
    }
    var showDeleteAlert by remember {
        mutableStateOf(false)
    }
    // Kept as the MutableIntState object itself, not delegated with by, so callbacks write
    // intValue and the confirm button gets the live state rather than a copied number.
    var deleteInFlightID = remember {
        mutableIntStateOf(0)
    }
    // Only the COTS path writes this; other types leave it as it was.
    var deleteInFlightVideo by remember {
        mutableStateOf("")
    }
    var deleteInFlightToStorageList  by remember {
        mutableStateOf(listOf<String>())
    }

    val coroutineScope = rememberCoroutineScope()
    // Shown in the dialog text; set by the onDelete callbacks from the entry's title, and becomes
    // the text "null" when the id isn't found.
    var alertTitle by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { ManageEntryViewTitle(userProfileName = userProfileName, type = typeString) },
            )
        }
    ) { innerPadding ->
        if (showDeleteAlert) {
            // Composed only while showDeleteAlert is true. Outside taps and both buttons hide it
            // by setting the flag false; the confirm button also gets the type, view model and
            // in-flight id, photo list and video path.
            AlertDialog(
                onDismissRequest = {
                    showDeleteAlert = false
                },
                confirmButton = {
                    ManageEntryViewConfirmButton(
                        type,
                        coreDataListViewModel,
                        deleteInFlightID,
                        deleteInFlightPhotoUrls = deleteInFlightToStorageList,
                        deleteInFlightVideoUrl = deleteInFlightVideo,
                        showDeleteAlert = showDeleteAlert
                    ) { showDeleteAlert = false }
                },
                dismissButton = {
                    ManageEntryViewDismissButton(coroutineScope = coroutineScope, showDeleteAlert = showDeleteAlert) { showDeleteAlert = false }
                },
                icon = {
                    ManageEntryViewAlertIcon()
                },
                title = {
                    ManageEntryViewAlertTitle()
                },
                text = {
                    ManageEntryViewAlertText(alertTitle = alertTitle)
                },

            )
        }
        // pullRefresh goes on the Box around the content so a drag anywhere in the list area can
        // start a refresh.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // Each branch shows the list view only when a profile name exists and that type has at
            // least one matching entry; otherwise it shows the same EmptyView message.
            when(type){
                HotsCotsType.HOTS -> {
                    if (userProfileName != null){
                        if (sortedDFACList.isNotEmpty()){
                            // The callback looks the title up in the unfiltered dfac list by id,
                            // records id and photos, then opens the dialog; setting
                            // showDeleteAlert last means the dialog already has the other values
                            // on the next recomposition.
                            ManageHotsView(
                                coreDataListViewModel = coreDataListViewModel,
                                profileName = userProfileName,
                                onDelete = {   id , photosToDelete->

                                    val title = dfacEntryList?.firstOrNull { it.id == id }
                                    alertTitle = title?.dfacTitle.toString()
                                    deleteInFlightID.intValue = id
                                    deleteInFlightToStorageList = photosToDelete
                                    showDeleteAlert = true

                                }
                            )
                        } else {
                            EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                        }

                    } else {
                        EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                    }

                }
                HotsCotsType.COTS ->{
                    if (userProfileName != null){
                        if (sortedBarracksList.isNotEmpty()){
                            // This callback also receives a video path; a null video is stored as
                            // an empty string.
                            ManageCotsView(
                                coreDataListViewModel = coreDataListViewModel,
                                profileName = userProfileName,
                                onDelete = {  id, photosToDelete , videoToDelete ->

                                    val title = barracksEntryList.firstOrNull{ it.id == id }
                                    alertTitle = title?.reportTitle.toString()
                                    deleteInFlightID.intValue = id
                                    deleteInFlightToStorageList = photosToDelete

                                    deleteInFlightVideo = videoToDelete ?: ""
                                    showDeleteAlert = true

                                }
                            )
                        } else {
                            EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                        }

                    } else {
                        EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                    }

                }
                HotsCotsType.OTHER ->{
                    if (userProfileName != null){
                        if (sortedManagedOthersList.isNotEmpty()){
                            // Same flow as the dining-facility branch, reading the title from
                            // otherDataList.
                            ManageOtherView(
                                coreDataListViewModel = coreDataListViewModel,
                                profileName = userProfileName,
                                onDelete = {  id, photosToDelete ->
                                    Log.i("delete", "id ${id}")

                                    val title = otherDataList.firstOrNull{ it.id == id }
                                    alertTitle = title?.reportTitle.toString()
                                    deleteInFlightID.intValue = id
                                    deleteInFlightToStorageList = photosToDelete
                                    showDeleteAlert = true

                                }
                            )
                        } else {
                            EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                        }

                    } else {
                        EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                    }

                }

                HotsCotsType.GUARDRESERVE -> {
                    if (userProfileName != null){
                        if (sortedManagedGuardReserveList.isNotEmpty()){
                            // The title lookup here searches gaurdReserveList, though it runs only
                            // when otherDataList is non-null.
                            ManageGuardReserveView(
                                coreDataListViewModel = coreDataListViewModel,
                                profileName = userProfileName,
                                onDelete = {  id, photosToDelete ->
                                    Log.i("delete", " delete guard reserve id ${id}")

                                    if (otherDataList != null){
                                        val title = gaurdReserveList.firstOrNull{ it.id == id }
                                        alertTitle = title?.reportTitle.toString()
                                    }

                                    deleteInFlightID.intValue = id
                                    deleteInFlightToStorageList = photosToDelete

                                    showDeleteAlert = true

                                }
                            )
                        } else {
                            EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                        }
                    } else {
                        EmptyView("No Hots&Cots content found. Return here to manage posted content.")
                    }
                }
            }

            // Drawn after the list inside the Box so it sits on top, centred at the top edge.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Collects dfacList again and applies the same descending sort and profile filter as
 * ManageEntryView, so rows match the list checked for emptiness.
 */
@Composable
fun ManageHotsView (
    coreDataListViewModel: CoreDataListViewModel,
    profileName: String,
    onDelete: (Int, List<String>) -> Unit
) {
    val dfacEntryList by coreDataListViewModel.dfacList.collectAsState(emptyList())

    val dFACList = dfacEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == profileName
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Rows are created by index; each item gets the whole sorted list plus its position, along
        // with onDelete.
        items(dFACList.size){ index ->
            ManageHotsViewItem(dFACList, coreDataListViewModel, onDelete, index)

        }
    }
}

/**
 * Same pattern over barracksList; its onDelete has a third, nullable video-path argument that
 * ManageEntryView turns into an empty string when null.
 */
@Composable
fun ManageCotsView (
    coreDataListViewModel: CoreDataListViewModel,
    profileName: String,
    onDelete: (Int, List<String>, String? ) -> Unit
) {
    val barracksEntryList by coreDataListViewModel.barracksList.collectAsState(emptyList())

    val barracksList = barracksEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == profileName
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ){
            items(barracksList.size) { index ->
                ManageCotsViewItem(barracksList, coreDataListViewModel, onDelete, index)

            }
        }
}
/**
 * Same pattern over otherFacilityData collected as state.
 */
@Composable
fun ManageOtherView (
    coreDataListViewModel: CoreDataListViewModel,
    profileName: String,
    onDelete: (Int, List<String>) -> Unit
) {
    val otherEntryList by coreDataListViewModel.otherFacilityData.collectAsState(emptyList())


    val otherList = otherEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == profileName
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ){
        items(otherList.size) { index ->
            ManageOtherViewItem(otherList, coreDataListViewModel, onDelete, index)
        }
    }
}
/**
 * Same pattern, but guardReserveData is read directly instead of collected from a flow.
 */
@Composable
fun ManageGuardReserveView (
    coreDataListViewModel: CoreDataListViewModel,
    profileName: String,
    onDelete: (Int, List<String>) -> Unit
) {
    val GuardReserveEntryList = coreDataListViewModel.guardReserveData

    val GuardReserveList = GuardReserveEntryList.sortedByDescending { it.reportDate }.filter {
        it.userProfileName == profileName
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ){
        items(GuardReserveList.size) { index ->
            ManageGuardReserveViewItem(GuardReserveList, coreDataListViewModel, onDelete, index)
        }
    }
}

/**
 * Fills the available space and centres a bold headline, used for every empty or signed-out case.
 */
@Composable
fun EmptyView(text: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        ) {
        Text(
            text = text,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Only end-to-start swipes are enabled. Reaching EndToStart asks for deletion and springs the row
 * back, as the other rows do.
 */
@Composable
fun ManageCotsEntryRowView(
    qualityHousing: QualityHousing,
    coreDataViewModel: CoreDataListViewModel,
    onDelete: (Int, List<String> ) -> Unit
) {
    val dismissState = rememberSwipeToDismissBoxState()

    // When a swipe settles at EndToStart, recomposition enters this branch and a deletion request
    // is made during that composition pass.
    if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
        // Keyed on Unit, the effect starts once each time this branch enters composition; after
        // reset brings the state back to Settled the branch leaves, so a later swipe launches a
        // fresh effect.
        LaunchedEffect(Unit) {
            dismissState.reset()
        }

        Log.d("managePosts", "deleting post")

        // A null photoAlbum is passed as an empty list, so the callback always gets a non-null
        // list.
        onDelete(qualityHousing.id, qualityHousing.photoAlbum ?: emptyList())
    }
    // background comes before padding in the chain, so the surface colour also covers the 2dp
    // padding.
    ElevatedCard (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp),

        ){
        // backgroundContent receives the dismiss state so it can draw behind the row while it is
        // dragged.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { ManageCotsEntryRowViewBackground(dismissState) },
            enableDismissFromStartToEnd = false,
            content = { ManageCotsEntryRowViewContent(qualityHousing) },
        )
    }


}

/**
 * Row for an OtherDataModel entry; swiping end to start asks for deletion and springs the row
 * back.
 */
@Composable
fun ManageOtherEntryRowView(
    otherData: OtherDataModel,
    coreDataViewModel: CoreDataListViewModel,
    onDelete: (Int, List<String> ) -> Unit
){

    val dismissState = rememberSwipeToDismissBoxState()

    if(dismissState.currentValue == SwipeToDismissBoxValue.EndToStart){
        // Inside the EndToStart branch this condition is always true, so the reset effect is
        // always launched.
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            LaunchedEffect(Unit) {
                dismissState.reset()


            }

        }

        Log.i("swipeDelete","otherData ${otherData}")

        // photoAlbum is passed unchanged here, with no empty-list fallback.
        onDelete(otherData.id, otherData.photoAlbum)

    }

    ElevatedCard (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp),

        ){
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { ManageOtherEntryRowViewBackground(dismissState) },
            enableDismissFromStartToEnd = false,
            content = { ManageOtherEntryRowViewContent(otherData) },
        )
    }

}

/**
 * Row for a GuardReserveModel entry, built like the other rows; only end-to-start swipes are
 * allowed.
 */
@Composable
fun ManageGuardReserveEntryRowView(
    guardReserve: GuardReserveModel,
    coreDataViewModel: CoreDataListViewModel,
    onDelete: (Int, List<String> ) -> Unit
){

    val dismissState = rememberSwipeToDismissBoxState()


    // Reached when the swipe settles at EndToStart; the nested Settled check then always passes.
    if(dismissState.currentValue == SwipeToDismissBoxValue.EndToStart){
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            LaunchedEffect(Unit) {
                dismissState.reset()
            }

        }

        Log.i("swipeDelete","otherData ${guardReserve}")

        // Sends the entry's id and its photoAlbum unchanged up to the parent's delete callback.
        onDelete(guardReserve.id, guardReserve.photoAlbum)

    }

    ElevatedCard (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp),

        ){
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { ManageGuardReserveEntryRowViewBackground(dismissState) },
            enableDismissFromStartToEnd = false,
            content = { ManageGuardReserveEntryRowViewContent(guardReserve) },
        )
    }

}

/**
 * Row for a QualityDfac entry, built like the housing row; end-to-start swipes only.
 */
@Composable
fun ManageHotsEntryRowView(
    qualityDFAC: QualityDfac,
    coreDataViewModel: CoreDataListViewModel,
    onDelete: (Int, List<String>) -> Unit
) {
    val dismissState = rememberSwipeToDismissBoxState()

    // The nested check below always passes here, so each settled swipe launches the reset and
    // calls onDelete.
    if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            LaunchedEffect(Unit) {
                dismissState.reset()
            }

        }

        // As with housing rows, a null photoAlbum becomes an empty list before the callback.
        onDelete(qualityDFAC.id, qualityDFAC.photoAlbum ?: emptyList())
    }

    ElevatedCard (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp),

        ){
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { ManageHotsEntryRowViewBackground(dismissState) },
            enableDismissFromStartToEnd = false,
            content = { ManageHotsEntryRowViewContent(qualityDFAC) },
        )
    }

}

/**
 * Suspends until reset on the Material DismissState finishes, then returns false in every case.
 */
suspend fun resetSwipe(dismissStateInFlight: DismissState): Boolean{
    dismissStateInFlight.reset()
    return false
}
