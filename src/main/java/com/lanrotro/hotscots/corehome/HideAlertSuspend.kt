/*
 * Callable that hides the alert by setting the view model's showAlert value to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

class HideAlertSuspend(private val coreDataViewModel : CoreDataListViewModel) {

    suspend operator fun invoke() {
        coreDataViewModel.showAlert.value = false
    }


}
