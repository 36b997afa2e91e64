/*
 * Wraps the barracks detail screen as a callable navigation destination. The constructor captures
 * the nav controller, the list view model and the haptic View once. Each invocation logs a debug
 * line and then renders BarracksDetailView with those same objects.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.util.Log
import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.corehome.BarracksDetailView

class EntryRootNavViewBarracksDetail(
    private val navigationController: NavHostController,
    private val coreDataModel: CoreDataListViewModel,
    private val haptic: View
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Log.d("navScree", "Nav CotsDetails")
        BarracksDetailView(
            navController = navigationController,
            coreDataViewModel = coreDataModel,
            haptic = haptic
        )
    }
}
