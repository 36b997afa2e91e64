/*
 * Draws the installation highlights section inside a lazy list item by passing every argument
 * unchanged to InstallationHighlightView.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.InstallationHighlightModel
import com.lanrotro.hotscots.domain.model.InstallationModel

@Composable
internal fun LazyItemScope.InstallationsViewHighlights(
    homeFeed: List<HomeFeedModel>?,
    installationHighlights: List<InstallationHighlightModel>,
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    sortedInstallationList: List<InstallationModel>?,
) {
    // A null homeFeed draws nothing, even when installationHighlights has entries. homeFeed is a
    // parameter, so it is smart-cast to non-null inside let and passed directly.
    homeFeed?.let {
        InstallationHighlightView(
            homefeed = homeFeed,
            installationHighlights = installationHighlights,
            navController = navController,
            coreDataViewModel = coreDataViewModel,
            sortedInstallationList = sortedInstallationList,
        )
    }
}
