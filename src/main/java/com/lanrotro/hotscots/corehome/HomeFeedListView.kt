/*
 * Shows a feed of reports as a pull-to-refresh list that loads more pages as needed, and opens a
 * detail screen when an entry is chosen. HomeFeedListView sorts the view model's feed newest first
 * and narrows it by facility type and then by the selected installation. It passes the result to
 * addHomeFeedItems, or, when a filter is applied, shows the filter view model's own list instead.
 * Reaching the last row, or loading entries of which none match, calls refreshManager, which
 * increments syncPageNumber and then asks for a load. homeFeedNavAction stores the chosen entry on
 * the view model before navigating.
 */
package com.lanrotro.hotscots.corehome

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

// The form of a report's date (Date.toString()), such as "Tue May 07 10:00:00 UTC 2024".
private val reportDateFormat = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)

/**
 * Builds the whole screen from view model state on each recomposition. Sorting, filtering and the
 * paging checks all read newHomeFeedData directly, so a change to that list redraws the rows and
 * can start another page load.
 */
@Composable
fun HomeFeedListView(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavController,
    type: HotsCotsType?,
    hotsData: SnapshotStateList<QualityDfac>,
    cotsData: SnapshotStateList<QualityHousing>,
    otherFacilityData: SnapshotStateList<OtherDataModel>,
    isInstallationView: Boolean,
) {

    // This runs on every recomposition, not once per screen.
    Log.i("homefeed", "homefeedlist Loaded")

    val coroutineScope = rememberCoroutineScope()

    // Newest reports come first. The sort and filters are recomputed on every recomposition from
    // the current feed. reportDate is a date's text, so it is read as a time.
    val sortedData = coreDataViewModel.newHomeFeedData.sortedByDescending {
        // A date that fails to parse becomes null, and nulls sort lowest, so with descending order
        // those reports fall to the end. For example, "Tue May 07 10:00:00 UTC 2024" sorts above
        // "Mon May 06 09:00:00 UTC 2024".
        runCatching { ZonedDateTime.parse(it.reportDate, reportDateFormat) }.getOrNull()
    }
    var installationFilter: List<HomeFeedModel>? = when (type) {
        HotsCotsType.HOTS -> {
            sortedData.filter { it -> it.source == HotsCotsType.HOTS.displayName }
        }
        HotsCotsType.COTS -> {
            sortedData.filter { it -> it.source == HotsCotsType.COTS.displayName }
        }
        HotsCotsType.OTHER -> {
            // OTHER excludes only the HOTS and COTS names, so any other source is kept, including
            // a GUARDRESERVE name that differs from those two.
            sortedData.filter { it -> it.source != HotsCotsType.COTS.displayName && it.source != HotsCotsType.HOTS.displayName }
        }
        HotsCotsType.GUARDRESERVE -> sortedData.filter { it.source == HotsCotsType.GUARDRESERVE.displayName }
        null -> { sortedData   }  // show all data
    }

    //filters by specific installation
    if (coreDataViewModel.selectedInstallation.value.isNotEmpty()) {
        Log.i("installationFilter", "selectedInstallation ${coreDataViewModel.selectedInstallation.value}" )
        // The installation match is exact string equality on location, and it runs after the type
        // filter. An empty selection skips this step entirely.
        installationFilter = installationFilter?.filter {
            it.location == coreDataViewModel.selectedInstallation.value
        }
    }

    //Data refresh
    val isRefreshing by coreDataViewModel.isRefreshing.collectAsState()
    // Pulling passes true to the load call, while paging in refreshManager passes false. The
    // indicator follows the view model's isRefreshing flow.
    val pullRefreshState = rememberPullRefreshState(isRefreshing,
        {
            coreDataViewModel.performInitialSupBaseLoadAndRefresh(true)
        })

    // Load the pinned installation from DataStore
    val isPinnedSelected = remember {
        // Starts empty and is filled once the stored pin has been read. remember keeps the
        // value afterwards, and later changes go through this MutableState.
        mutableStateOf<String?>(null)
    }
    // Runs once when the screen first composes. Until the stored pin has been read, headers see
    // null.
    LaunchedEffect(Unit) {
        isPinnedSelected.value = dataStoreVM.getPinnedInstallation()
    }

    // used for infinite scroll.
    val listState = rememberLazyListState()
    // The lambda runs only once, so this log fires once. derivedStateOf recomputes when the layout
    // changes but notifies only when the Boolean flips.
    val reachedBottom: Boolean by remember {
        Log.i("homefeed", "${listState.layoutInfo.totalItemsCount} - ${listState.layoutInfo.visibleItemsInfo}")
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 rows and row 19 visible last, this is true. A single-row list gives index 0
            // and stays false. An empty list gives null, and null == -1 is false.
            lastVisibleItem?.index != 0 && lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
        }
    }

    //end of infinite scroll

    val state = coreDataViewModel.newHomeFeedData.isEmpty()
    LaunchedEffect(key1 = state) {
        Log.i("homefeed", "Should get data")

    }

    // Keyed on reachedBottom, so the load runs when it becomes true. Staying at the bottom starts
    // no further load until it turns false and then true again. The log shows the page number
    // before the increment.
    LaunchedEffect(key1 = reachedBottom) {
        Log.i(
            "homefeed",
            "updating page number from ${coreDataViewModel.syncPageNumber.intValue}"
        )
        if (reachedBottom) {
            refreshManager(coreDataViewModel)
        }
    }

    // When the unfiltered feed has entries but none match, request the next page once per change
    // of the loaded feed.
    val needsNextPage = coreDataViewModel.newHomeFeedData.isNotEmpty() &&
        !filterViewModel.filterApplied.value && installationFilter.isNullOrEmpty()
    // Keyed on the feed size, so each loaded page that still leaves no match asks for one more.
    // For example, 10 entries with no HOTS source trigger a request, and 20 entries with still
    // none trigger another. A load that adds nothing leaves the size unchanged and stops the
    // chain.
    LaunchedEffect(needsNextPage, coreDataViewModel.newHomeFeedData.size) {
        if (needsNextPage) {
            refreshManager(coreDataViewModel)
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { HomeFeedTitle(type) },
                navigationIcon = {},
                actions = { FilterAction(filterViewModel, installationFilter) },
            )
        },
        content = { padding ->

            AnimatedVisibility(visible = filterViewModel.showFilterSheet.value) {
                FilterSheet(
                    filterViewModel
                )
            }

            if (coreDataViewModel.showAlert.value) {
                // Dismissing only hides the dialog. Confirming runs clearAlert under runBlocking,
                // which holds the calling thread until it returns.
                AlertDialogProfile(
                    onDismissRequest = { coreDataViewModel.showAlert.value = false },
                    onConfirmation = {
                            runBlocking {
                                clearAlert(coreDataViewModel)
                            }
                    },
                    dialogTitle = "Alert",
                    dialogText = coreDataViewModel.alertMessage.value
                )
            }

            Box(
               modifier = Modifier
                   .pullRefresh(pullRefreshState)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {


                // With an empty feed, no list is drawn and only the refresh indicator remains.
                if (coreDataViewModel.newHomeFeedData.isNotEmpty()) {

                    if (filterViewModel.filterApplied.value) {
                        LazyColumn(modifier = Modifier.padding(padding),state= listState) {
                            // installationFilter is never null here, because every branch of the
                            // when yields a list. Filtered rows appear only when the type and
                            // installation filters leave at least one entry.
                            if (installationFilter!!.isNotEmpty()) {
                                // A null filtered list shows no rows.
                                val items = filterViewModel.filteredHomeFeedData.value ?: emptyList()
                                items(items.count()) {
                                    ItemContent(
                                        items,
                                        coreDataViewModel,
                                        dataStoreVM,
                                        navController,
                                        hotsData,
                                        cotsData,
                                        otherFacilityData
                                    )(this, it)
                                }
                            }
                        }
                    } else {
                        // Both branches share listState, so scroll position and bottom detection
                        // carry over when a filter is toggled.
                        LazyColumn(modifier = Modifier.padding(padding), state = listState) {
                            addHomeFeedItems(
                                installationFilter,
                                isInstallationView,
                                type,
                                coreDataViewModel,
                                isPinnedSelected,
                                coroutineScope,
                                dataStoreVM,
                                navController,
                                hotsData,
                                cotsData,
                                otherFacilityData
                            )
                        }

                    }
                }


                // Drawn after the list inside the Box, so the indicator sits on top of the rows,
                // centred at the top.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),

                ) {
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState
                    )
                }
            }

        }
    )
}

// advances to the next page and loads it
private fun refreshManager(coreDataViewModel: CoreDataListViewModel) {
    // The page number goes up before the load call, so a page of 1 becomes 2 and the log shows 2.
    coreDataViewModel.syncPageNumber.value++
    Log.i("homefeed", "reached bottom. next page ${coreDataViewModel.syncPageNumber.intValue}")
    coreDataViewModel.performInitialSupBaseLoadAndRefresh(false)
}

/**
 * Adds the header, if one applies, and one row per entry. An empty or null list adds no rows, and
 * HomeFeedListView requests another page instead.
 */
private fun LazyListScope.addHomeFeedItems(
    installationFilter: List<HomeFeedModel>?,
    isInstallationView: Boolean,
    type: HotsCotsType?,
    coreDataViewModel: CoreDataListViewModel,
    isPinnedFacilitySelected: MutableState<String?>,
    coroutineScope: CoroutineScope,
    dataStoreVM: DataStoreViewModel,
    navController: NavController,
    hotsData: SnapshotStateList<QualityDfac>,
    cotsData: SnapshotStateList<QualityHousing>,
    otherFacilityData: SnapshotStateList<OtherDataModel>
) {

    // This list-building code runs again on each recomposition, so it requests no pages itself.
    if (installationFilter != null && installationFilter.isNotEmpty()) {
        // At most one header is added: this one needs isInstallationView to be true, and the next
        // one needs it to be false.
        if (isInstallationView) {
            stickyHeader {
                StickyHeaderContent(
                    coreDataViewModel,
                    isPinnedFacilitySelected,
                    coroutineScope,
                    dataStoreVM
                )(this)
            }
        }

        // Only the general feed, with no type chosen, gets this header.
        if (!isInstallationView && type == null) {
            stickyHeader {
                ActionedCircleStickyHeader(
                    coreDataViewModel,
                    dataStoreVM,
                    navController
                )(this)
            }
        }

        //return homefeed
        items(installationFilter.size) {
            // ItemContent returns a function, which is called with the item scope and the row
            // index.
            ItemContent(
                installationFilter,
                coreDataViewModel,
                dataStoreVM,
                navController,
                hotsData,
                cotsData,
                otherFacilityData
            )(this, it)
        }

    } else {
        // nothing to show yet: HomeFeedListView requests the next page
    }
}

/**
 * Finds the full record whose id matches the feed entry, within the list for its source, and
 * stores it on the view model. It then navigates to that source's detail route. If the list is
 * null or has no match, the stored detail is null and navigation still happens.
 */
fun homeFeedNavAction(
    coreDataViewModel: CoreDataListViewModel,
    data: HomeFeedModel,
    navController: NavController,
    hotsData: List<QualityDfac>?,
    cotsData: List<QualityHousing>?,
    otherFacilityData:  List<OtherDataModel>?
) {

    // The match is case-sensitive after trimming. " Hots " opens HOTS details, while "hots" falls
    // to the other-facility branch.
    when (data.source.trim()) {
        "Hots" -> {
            val selectedItem = hotsData?.firstOrNull { hotItem ->
                hotItem.id == data.id
            }
            // Set before navigate so that the destination finds the selection already in place.
            coreDataViewModel.qualityDfacDetails = selectedItem
            navController.navigate(NavigationItem.HotsDetails.route)
        }

        "Cots" -> {
            val selectedItem = cotsData?.firstOrNull { item ->
                item.id == data.id
            }
            coreDataViewModel.qualityHousingDetails = selectedItem
            navController.navigate(NavigationItem.CotsDetails.route)
        }

        else -> {
            val selectedItem = otherFacilityData?.firstOrNull { item ->
                item.id == data.id
            }
            coreDataViewModel.otherFacilityDetail = selectedItem
            navController.navigate(NavigationItem.OtherFacilityDetails.route)
        }
    }

}
