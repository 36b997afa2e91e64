/*
 * Navigation destination that renders ProfileViewV2 with the core and data-store view models, the
 * nav controller and the PurchaseHelper.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.CoreProfile.ProfileViewV2
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper

/**
 * purchaseHelper is the only store-related object among the shown destinations. It is passed
 * straight through as ProfileViewV2's fourth argument.
 */
@Composable
fun ProfileDestination(navigationController: NavHostController, coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, purchaseHelper: PurchaseHelper, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    return ProfileViewV2(coreDataModel, dataStoreVM, navigationController, purchaseHelper)
}
