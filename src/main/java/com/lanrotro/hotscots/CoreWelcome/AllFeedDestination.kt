/*
 * Navigation destination that shows the combined home feed. It hands the three shared snapshot
 * lists, the view models and the nav controller to HomeFeedListView, with no type selected and
 * isInstallationView set to true.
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
import com.lanrotro.hotscots.corehome.HomeFeedListView
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

/**
 * The Hots, Cots and Other feed destinations each pass a fixed HotsCotsType and false. This one
 * passes null and true, and is the only shown feed destination that sets the installation flag.
 */
@Composable
fun AllFeedDestination(navigationController: NavHostController, hotsData: SnapshotStateList<QualityDfac>, cotsData: SnapshotStateList<QualityHousing>, otherFacilityData: SnapshotStateList<OtherDataModel>, dataStoreVM: DataStoreViewModel, coreDataModel: CoreDataListViewModel, filterViewModel: FilterViewModel, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    // No single type: the feed shows all types together
    return HomeFeedListView(
        coreDataModel,
        dataStoreVM,
        filterViewModel,
        navigationController,
        null,
        hotsData,
        cotsData,
        otherFacilityData,
        isInstallationView = true
    )
}
