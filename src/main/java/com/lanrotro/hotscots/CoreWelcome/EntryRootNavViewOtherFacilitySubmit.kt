/*
 * Serves the other facility submit form as a navigation destination. Its captured view models,
 * haptic View and nav controller are forwarded to OtherFacilitySubmitFormView each time the
 * destination is invoked.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.corehome.OtherFacilitySubmitFormView

class EntryRootNavViewOtherFacilitySubmit (
private val coreDataModel: CoreDataListViewModel,
private val dataStoreVM: DataStoreViewModel,
private val haptic: View,
private val navigationController: NavHostController
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // dismissSheetAction is given an empty lambda, so a dismiss request from the form has no
        // effect on this route. Scope and entry are unused.
        OtherFacilitySubmitFormView(
            coreDataModel =  coreDataModel,
            dataStoreVM =  dataStoreVM,
            haptic =  haptic,
            navController =  navigationController,
            dismissSheetAction = {}
        )
    }
}
