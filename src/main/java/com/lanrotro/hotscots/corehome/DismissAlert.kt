/*
 * Hides the shared alert by setting the view model's showAlert flag to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

suspend fun dismissAlert(
    coreDataViewModel: CoreDataListViewModel,
) {
    coreDataViewModel.showAlert.value = false
}
