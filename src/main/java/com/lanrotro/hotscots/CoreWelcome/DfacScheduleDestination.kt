/*
 * Wraps the DFAC schedule screen as a navigation destination. The constructor captures the view
 * models, haptic view, nav controller, purchase helper and Supabase client once, and each
 * invocation passes them unchanged to DFACScheduleEntryView.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.DFACSchedule.DFACScheduleEntryView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import io.github.jan.supabase.SupabaseClient

class DfacScheduleDestination(
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val haptic: View,
    private val navigationController: NavHostController,
    private val purchaseHelper: PurchaseHelper,
    private val supabase: SupabaseClient,
) {
    /**
     * Takes the animated scope and back stack entry that a route supplies, but reads neither, so
     * the screen is the same for every entry and no route arguments reach it.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        DFACScheduleEntryView(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            haptic = haptic,
            navController = navigationController,
            purchaseHelper = purchaseHelper,
            supabase = supabase
        )
    }
}
