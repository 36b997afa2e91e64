/*
 * Navigation destination for the DFAC detail screen: the holder captures the nav controller, the
 * core data list view model and an Android View, then forwards all three to DFACDetailView
 * whenever invoke is composed.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.corehome.DFACDetailView

internal class EntryRootNavViewDfacDetail(
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel,
    private val haptic: View
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The android.view.View arrives as the haptic argument and is held by reference, so its
        // lifetime belongs to whoever built this holder.
        DFACDetailView(
            navController = navigationController,
            coreDataViewModel = coreDataModel,
            haptic = haptic
        )
    }
}
