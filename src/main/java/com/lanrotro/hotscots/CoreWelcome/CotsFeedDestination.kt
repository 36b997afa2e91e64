/*
 * Navigation destination for the COTS feed. It logs the visit under the navAction tag, then
 * renders HomeFeedListView with HotsCotsType.COTS as the type argument. The Hots and Other feed
 * destinations have the same shape and differ only in the type and the log text, so a change to
 * HomeFeedListView's parameters must be made in all of them.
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
 * All three data lists are passed even though one type is chosen, so HomeFeedListView gets the
 * same arguments as the combined feed apart from the type and the installation flag.
 */
@Composable
fun CotsFeedDestination(navigationController: NavHostController, hotsData: SnapshotStateList<QualityDfac>, cotsData: SnapshotStateList<QualityHousing>, otherFacilityData: SnapshotStateList<OtherDataModel>, dataStoreVM: DataStoreViewModel, coreDataModel: CoreDataListViewModel, filterViewModel: FilterViewModel, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    // This runs in the composable body, so the message is logged on every composition and can
    // repeat when the screen recomposes.
    Log.i("navAction", "Cots feed")
    // Argument order must match HomeFeedListView's positional parameters: core model, data-store
    // model, filter model, controller, then type.
    return HomeFeedListView(
        coreDataModel,
        dataStoreVM,
        filterViewModel,
        navigationController,
        HotsCotsType.COTS,
        hotsData,
        cotsData,
        otherFacilityData,
        isInstallationView = false
    )
}
