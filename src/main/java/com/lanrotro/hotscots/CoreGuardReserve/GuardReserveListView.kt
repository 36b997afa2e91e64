/*
 * Shows guard and reserve reports as a scrolling list, newest first, under a top bar, with
 * pull-to-refresh. The view model's refreshing flag drives the pull-refresh state, and a pull asks
 * the view model to reload. Each report is copied into a HomeFeedModel state holder and handed to
 * a row view with a navigate callback. That callback first stores the chosen report on the view
 * model and then opens the detail route, so the detail screen can read it from there.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel

@Composable
fun GuardReserveListView(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavController,
    guardReserveData: SnapshotStateList<GuardReserveModel>,
) {
    // Collected as state so that a change in the view model's refreshing flag recomposes the
    // screen and updates the pull-refresh state below.
    val isRefreshing = coreDataViewModel.isRefreshing.collectAsState()

    // A pull calls the view model's load-and-refresh with true; the indicator follows isRefreshing
    // until the view model clears it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            coreDataViewModel.performInitialSupBaseLoadAndRefresh(true)
        }
    )

    // Keeps the scroll position across recompositions.
    val state = rememberLazyListState()

    Scaffold(
        topBar = {
            Text("Guard and Reserve")
        }
    ) {
        // The inner padding goes on the LazyColumn so the first row is not drawn under the top
        // bar.
        innerPadding ->
        Box(
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.padding(innerPadding),
                state = state,
            ) {
                // Newest reports first
                val sortedList =
                    coreDataViewModel.guardReserveData.sortedByDescending { it.reportDate }

                // The sorted list is rebuilt each time the LazyColumn content runs; for example,
                // reportDate values 1, 3, 2 are shown as 3, 2, 1.
                items(sortedList.size) { index ->

                    val item = sortedList[index]

                    // Keyed on the item, so it is rebuilt when a different report lands at this
                    // index; the report's fields are copied into a HomeFeedModel, with the last
                    // field always an empty list.
                    val stateData = remember(item) {
                        mutableStateOf(
                            HomeFeedModel(
                                item.id,
                                item.reportDate,
                                item.branch,
                                item.location,
                                item.helpfulCount,
                                item.reportTitle,
                                item.overallRating,
                                item.imageName,
                                item.resolved,
                                item.component,
                                emptyList()
                            )
                        )
                    }

                    // Remembered so the row gets the same lambda until the view model, report or
                    // controller changes; the lambda ignores its HomeFeedModel argument and uses
                    // the captured item.
                    val navigate = remember(
                        coreDataViewModel,
                        item,
                        navController
                    ) {
                        { _: HomeFeedModel ->
                            coreDataViewModel.guardReserveDetails = item
                            // Runs after guardReserveDetails is set, so the destination finds the
                            // tapped report already stored.
                            navController.navigate(NavigationItem.GuardReserve.route)
                        }
                    }

                    // The row receives the mutable state holder itself rather than its current
                    // value.
                    GuardReserveListRowView(
                        coreDataViewModel,
                        dataStoreVM,
                        stateData,
                        navigate
                    )
                }
            }
        }
    }
}
