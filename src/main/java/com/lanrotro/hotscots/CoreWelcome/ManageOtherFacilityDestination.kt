/*
 * Destination for the manage-entry screen in its other-facility mode. Invoke writes a log marker
 * and renders ManageEntryView with HotsCotsType.OTHER, ignoring the scope and back stack entry.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.coreSettings.ManageEntryView

class ManageOtherFacilityDestination(
    private val dataStoreVM: DataStoreViewModel,
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This runs on every composition of this destination, so the same line can appear again on
        // each recomposition.
        Log.i("manage", "manage other facility")
        // The positional order is store, type, controller, core data, the same as the guard
        // reserve manage destination, with only the type differing.
        ManageEntryView(dataStoreVM, HotsCotsType.OTHER, navigationController, coreDataModel)
    }

}
