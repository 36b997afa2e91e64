/*
 * Navigation destination that shows DFACScheduleSubmitView with the shared view models, the nav
 * controller and the haptic View.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.DFACSchedule.DFACScheduleSubmitView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel

/**
 * haptic is a platform View, not a Compose object, and it is passed through unchanged as the last
 * argument.
 */
@Composable
fun DfacScheduleSubmitDestination(navigationController: NavHostController, coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, haptic: View, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    return DFACScheduleSubmitView(coreDataModel, dataStoreVM, navigationController, haptic)
}
