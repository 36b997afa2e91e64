/*
 * Hides the alert by setting the view model's showAlert state to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal fun dismissShowAlert(coreDataViewModel: CoreDataListViewModel) {
    coreDataViewModel.showAlert.value = false
}
