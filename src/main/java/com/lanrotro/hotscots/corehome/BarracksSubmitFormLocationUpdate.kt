package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.DataStoreViewModel

/*
Function to update users location.
*/
suspend fun updateUsersLocation(
    dataStoreVM: DataStoreViewModel,
    location: MilitaryBaseLocation
) {
    // Only forwards to the view model and adds no checks of its own.
    dataStoreVM.updateUsersLocation(location)
}
