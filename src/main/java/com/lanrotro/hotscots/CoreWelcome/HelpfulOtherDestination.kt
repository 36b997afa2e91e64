/*
 * Navigation destination that opens ManageHelpfulEntryView with HotsCotsType.OTHER, forwarding the
 * data-store and core view models, the nav controller and the haptic View.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.CoreProfile.ManageHelpfulEntryView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel

/**
 * The type is fixed here, so this route always passes OTHER. A screen for another type would need
 * its own destination.
 */
@Composable
fun HelpfulOtherDestination(navigationController: NavHostController, dataStoreVM: DataStoreViewModel, coreDataModel: CoreDataListViewModel, haptic: View, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    // The data-store model comes before the core model here, the reverse of the DFAC and profile
    // destinations.
    return ManageHelpfulEntryView(
        dataStoreVM,
        coreDataModel,
        navigationController,
        HotsCotsType.OTHER,
        haptic
    )
}
