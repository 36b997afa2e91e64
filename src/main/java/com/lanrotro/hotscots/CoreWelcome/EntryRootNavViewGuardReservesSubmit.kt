/*
 * Exposes the guard and reserves submit form as a navigation destination. The view models, haptic
 * View and nav controller captured at construction are handed to GuardReservesSubmitForm whenever
 * the destination composes.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.CoreGuardReserve.GuardReservesSubmitForm
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel

class EntryRootNavViewGuardReservesSubmit (
private val coreDataModel: CoreDataListViewModel,
private val dataStoreVM: DataStoreViewModel,
private val haptic: View,
private val navigationController: NavHostController
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The empty dismissSheetAction lambda makes any dismiss call from the form a no-op here.
        // The scope and entry parameters are never read.
        GuardReservesSubmitForm(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            haptic = haptic,
            navController = navigationController,
            dismissSheetAction = {}
        )
    }
}
