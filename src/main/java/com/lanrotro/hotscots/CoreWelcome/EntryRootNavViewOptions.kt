/*
 * Navigation destination for the options screen. It takes no nav controller, only the core data
 * list view model and the data store view model captured at construction, and invoke passes both
 * straight to OptionsView.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.coreSettings.OptionsView

internal class EntryRootNavViewOptions(
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        OptionsView(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM
        )
    }
}
