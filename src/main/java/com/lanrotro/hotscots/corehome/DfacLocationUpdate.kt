/*
 * Forwards the chosen base location to the data store view model.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.DataStoreViewModel

internal suspend fun updateDfacUsersLocation(
    dataStoreVM: DataStoreViewModel,
    location: MilitaryBaseLocation
) {
    dataStoreVM.updateUsersLocation(location)
}
