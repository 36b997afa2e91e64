/*
 * Navigation destination for the HOTS feed. It writes an info log under the navAction tag, then
 * builds HomeFeedListView with HotsCotsType.HOTS as its type. Only the type and the log text
 * differ from the Cots and Other feed destinations, so changes to the call's arguments have to be
 * copied across all three.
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
 * The DFAC, housing and other lists are all forwarded, so the feed view gets the full data set
 * whichever type this route selects.
 */
@Composable
fun HotsFeedDestination(navigationController: NavHostController, hotsData: SnapshotStateList<QualityDfac>, cotsData: SnapshotStateList<QualityHousing>, otherFacilityData: SnapshotStateList<OtherDataModel>, dataStoreVM: DataStoreViewModel, coreDataModel: CoreDataListViewModel, filterViewModel: FilterViewModel, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    // Logged from the composable body, so it fires again on each recomposition, not only once per
    // navigation.
    Log.i("navAction", "Hots feed")
    // isInstallationView is false, as in the other single-type feeds. Of the shown destinations,
    // only the combined feed passes true.
    return HomeFeedListView(
        coreDataModel,
        dataStoreVM,
        filterViewModel,
        navigationController,
        HotsCotsType.HOTS,
        hotsData,
        cotsData,
        otherFacilityData,
        isInstallationView = false
    )
}
