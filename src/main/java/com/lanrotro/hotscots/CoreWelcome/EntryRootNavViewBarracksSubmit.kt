/*
 * Holds what the barracks submit form needs and renders BarracksSubmitFormView when invoked as a
 * navigation destination. The same nav controller, view models and haptic View are passed on every
 * composition.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.corehome.BarracksSubmitFormView

class EntryRootNavViewBarracksSubmit (
private val coreDataModel: CoreDataListViewModel,
private val dataStoreVM: DataStoreViewModel,
private val haptic: View,
private val navigationController: NavHostController
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // dismissSheetAction gets a no-op lambda, so calling it from the form does nothing on this
        // route. The scope and entry arguments go unused.
        BarracksSubmitFormView(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            haptic = haptic,
            navController = navigationController,
            dismissSheetAction = {}
        )
    }
}
