/*
 * Hides the alert by setting the view model's showAlert flag to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal suspend fun clearAlert(coreDataViewModel: CoreDataListViewModel) {
    coreDataViewModel.showAlert.value = false
}
