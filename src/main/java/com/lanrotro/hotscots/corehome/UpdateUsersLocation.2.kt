package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * This suspends until the view model's updateUsersLocation returns.
 */
internal suspend fun updateUsersLocation(dataStoreVM: DataStoreViewModel, base: MilitaryBaseLocation) {
    dataStoreVM.updateUsersLocation(base)
}
