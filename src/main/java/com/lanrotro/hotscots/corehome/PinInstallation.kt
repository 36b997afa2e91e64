package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.InstallationModel

suspend fun pinInstallation(
    pinnedInstallation: MutableState<String?>,
    installation: InstallationModel,
    dataStoreVM: DataStoreViewModel
) {
    //Pin logic
    pinnedInstallation.value = installation.location
    // UI state is set first, so the pin shows before the stored value is written.
    dataStoreVM.updatePinnedInstallation(installation.location)
}
