/*
 * Holds the two view models and the nav controller that the action circle row needs, so a
 * composable invoke can draw ActionedCircleScrollView with them.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.ActionedCircleScrollView

class ActionedCircleContent(
    val coreDataViewModel: CoreDataListViewModel,
    val dataStoreVM: DataStoreViewModel,
    val navController: NavController
)

/**
 * Calling an instance with () during composition draws the scroll view right away.
 */
@Composable
operator fun ActionedCircleContent.invoke() {
    ActionedCircleScrollView(coreDataViewModel, dataStoreVM, navController)
}
