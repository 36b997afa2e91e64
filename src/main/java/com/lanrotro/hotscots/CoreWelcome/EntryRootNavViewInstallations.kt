/*
 * Builds the installations screen from the shared home feed: the holder keeps a SnapshotStateList
 * of feed models plus the view models and nav controller, and on each composition of invoke it
 * sorts the feed and passes that sorted copy to InstallationsView.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.corehome.InstallationsView
import com.lanrotro.hotscots.domain.model.HomeFeedModel

internal class EntryRootNavViewInstallations(
    private val homefeedData: SnapshotStateList<HomeFeedModel>,
    private val dataStoreVM: DataStoreViewModel,
    private val filterViewModel: FilterViewModel,
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Newest reports first
        val sortedFeedData = homefeedData.sortedByDescending { it.reportDate }
        InstallationsView(
            dataStoreVM = dataStoreVM,
            filterViewModel = filterViewModel,
            navController = navigationController,
            coreDataViewModel = coreDataModel,
            list = sortedFeedData
        )
    }
}
