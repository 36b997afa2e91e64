/*
 * Wraps the haptic, view model, installation and navigation controller into a no-argument function
 * object, so selecting one installation can be passed wherever a () -> Unit callback is expected.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.InstallationModel

internal class InstallationsViewSelectInstallation(
    private val haptic: HapticFeedback,
    private val coreDataViewModel: CoreDataListViewModel,
    private val installation: InstallationModel,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        // The haptic tick runs first. Then the view model handles the selection using the stored
        // controller.
        haptic.performHapticFeedback(
            HapticFeedbackType.TextHandleMove
        )
        coreDataViewModel.selectInstallation(
            installation = installation,
            navController = navController,
        )
    }
}
