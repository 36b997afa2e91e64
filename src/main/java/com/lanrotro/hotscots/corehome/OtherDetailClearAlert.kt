/*
 * Hides the view model's alert by setting its showAlert state to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

suspend fun clearShowAlert(coreDataViewModel: CoreDataListViewModel) {
    coreDataViewModel.showAlert.value = false
}
