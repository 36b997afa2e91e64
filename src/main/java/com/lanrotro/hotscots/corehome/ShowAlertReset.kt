/*
 * Sets the view model's showAlert flag back to false.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

suspend fun resetShowAlert(homeModel: CoreDataListViewModel) {
    homeModel.showAlert.value = false
}
