/*
 * Renders the DFAC submit form as a navigation destination. The view models, haptic View, nav
 * controller and a feature flag list are all captured at construction and forwarded to
 * DFACSubmitFormView on each invocation.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.corehome.DFACSubmitFormView
import com.lanrotro.hotscots.domain.model.FeatureFlagModel

/**
 * The feature flag list is fixed when this object is built, so later flag changes reach the form
 * only through a new instance.
 */
class EntryRootNavViewDfacSubmit (
private val coreDataModel: CoreDataListViewModel,
private val featureFlags: List<FeatureFlagModel>,
private val dataStoreVM: DataStoreViewModel,
private val haptic: View,
private val navigationController: NavHostController
){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The flags go to the form's list parameter unchanged. dismissSheetAction is a no-op, and
        // scope and entry are ignored.
        DFACSubmitFormView(
            coreDataModel = coreDataModel,
            list = featureFlags,
            dataStoreVM = dataStoreVM,
            haptic = haptic,
            navController = navigationController,
            dismissSheetAction = {}
        )
    }
}
