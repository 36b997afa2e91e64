/*
 * Hides the view model's alert by setting its showAlert state to false; callers must invoke it
 * from a coroutine.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal class ResetAlertAction(
    private val coreDataViewModel: CoreDataListViewModel
) {
    suspend operator fun invoke() {
        coreDataViewModel.showAlert.value = false
    }
}
