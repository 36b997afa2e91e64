/*
 * Renders the settings screen as a navigation destination. Unlike the submit routes, it passes no
 * haptic View and no dismiss action. Instead it forwards a PurchaseHelper along with the view
 * models and nav controller captured at construction.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.coreSettings.SettingsView

class EntryRootNavViewSettings (
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val navigationController: NavHostController,
    private val purchaseHelper: PurchaseHelper
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // SettingsView receives exactly the four constructor values, and the scope and entry
        // arguments are ignored, so this route takes nothing from the back stack entry.
        SettingsView(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            navController = navigationController,
            purchaseHelper = purchaseHelper
        )
    }
}
