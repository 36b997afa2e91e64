/*
 * Callable that passes the branch of service given at construction to the data store view model's
 * updateUserBranch.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.DataStoreViewModel

class UpdateUserBranchSuspend(private val dataStoreVM : DataStoreViewModel, private val service : BranchOfService) {

    suspend operator fun invoke() {
        // Each call resends the same service value.
        dataStoreVM.updateUserBranch(service)
    }

}
