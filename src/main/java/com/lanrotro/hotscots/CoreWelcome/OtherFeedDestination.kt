/*
 * Navigation destination for the feed of other facilities. It logs the visit under the navAction
 * tag, then calls HomeFeedListView with HotsCotsType.OTHER. It mirrors the Hots and Cots feed
 * destinations except for the type and the log message, so edits to the shared call must be kept
 * in step across all three.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.corehome.HomeFeedListView
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

/**
 * The three snapshot lists are passed whole even though a single type is chosen, matching the
 * argument list used by the other feed destinations.
 */
@Composable
fun OtherFeedDestination(navigationController: NavHostController, hotsData: SnapshotStateList<QualityDfac>, cotsData: SnapshotStateList<QualityHousing>, otherFacilityData: SnapshotStateList<OtherDataModel>, dataStoreVM: DataStoreViewModel, coreDataModel: CoreDataListViewModel, filterViewModel: FilterViewModel, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    // Logged during composition, so the entry can appear more than once for a single visit when
    // the screen recomposes.
    Log.i("navAction", "Other feed")
    // The fifth positional argument sets the type. Passing null instead would match the combined
    // feed's call except for the installation flag.
    return HomeFeedListView(
        coreDataModel,
        dataStoreVM,
        filterViewModel,
        navigationController,
        HotsCotsType.OTHER,
        hotsData,
        cotsData,
        otherFacilityData,
        isInstallationView = false
    )
}
