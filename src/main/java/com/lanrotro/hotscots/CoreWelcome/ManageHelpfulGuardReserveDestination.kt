/*
 * Destination for the helpful-entry management screen for guard and reserve. Each invocation
 * renders ManageHelpfulEntryView with the stored dependencies, with the type fixed to
 * HotsCotsType.GUARDRESERVE.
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

class ManageHelpfulGuardReserveDestination(
    private val dataStoreVM: DataStoreViewModel,
    private val coreDataModel: CoreDataListViewModel,
    private val navigationController: NavHostController,
    private val haptic: View,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This matches the cots and hots destinations argument for argument except for the type,
        // so a change to the shared screen's parameters must be made in all three.
        ManageHelpfulEntryView(dataStoreVM, coreDataModel, navigationController, HotsCotsType.GUARDRESERVE, haptic)
    }
}
