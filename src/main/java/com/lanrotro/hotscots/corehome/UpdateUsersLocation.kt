package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * This is a suspend function, so callers must run it inside a coroutine.
 * This suspends until the view model's updateUsersLocation returns.
 */
suspend fun updateUsersLocation(dataStoreVM: DataStoreViewModel, location: MilitaryBaseLocation) {
    //calling the update user location
    dataStoreVM.updateUsersLocation(location)

}
