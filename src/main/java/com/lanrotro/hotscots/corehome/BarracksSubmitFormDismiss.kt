/*
 * Clears the view model's success alert, then runs the caller's dismiss action, in that order.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

suspend fun dismissSuccessAlertAndSheet(
    coreDataModel: CoreDataListViewModel,
    dismissSheetAction: () -> Unit
) {
    coreDataModel.dismissSuccessAlert()
    dismissSheetAction()
}
