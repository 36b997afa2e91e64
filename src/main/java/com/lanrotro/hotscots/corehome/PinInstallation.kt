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
    dataStoreVM.updatePinnedInstallation(installation.location)
    // The store toggles the pin, so the shown pin is read back from it.
    pinnedInstallation.value = dataStoreVM.getPinnedInstallation()
}
