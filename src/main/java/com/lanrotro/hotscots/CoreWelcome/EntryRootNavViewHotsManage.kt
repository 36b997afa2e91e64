/*
 * Binds the shared manage screen to the HOTS category for navigation: the constructor captures the
 * data store view model, nav controller and core data list view model, and invoke composes
 * ManageEntryView with them.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.coreSettings.ManageEntryView

internal class EntryRootNavViewHotsManage(
    private val dataStoreVM: DataStoreViewModel,
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The type argument is the only difference from the COTS destination, which passes the
        // same three dependencies in the same way.
        ManageEntryView(
            dataStoreVM = dataStoreVM,
            type = HotsCotsType.HOTS,
            navController = navigationController,
            coreDataListViewModel = coreDataModel
        )
    }
}
