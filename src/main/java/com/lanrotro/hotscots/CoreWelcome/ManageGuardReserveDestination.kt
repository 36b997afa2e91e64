/*
 * Destination for the manage-entry screen in its guard and reserve mode. Invoke writes a log
 * marker and renders ManageEntryView with HotsCotsType.GUARDRESERVE, ignoring the scope and back
 * stack entry.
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

class ManageGuardReserveDestination(
    private val dataStoreVM: DataStoreViewModel,
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        Log.i("manage", "manage guard reserve")
        // The arguments are positional in the order store, type, controller, core data, which
        // differs from the order ManageHelpfulEntryView uses.
        ManageEntryView(dataStoreVM, HotsCotsType.GUARDRESERVE, navigationController, coreDataModel)
    }
}
