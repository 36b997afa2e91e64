/*
 * Clears the success alert in the core data model first, then runs the caller's sheet-dismiss
 * action.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal suspend fun dismissSheetAfterAlert(
    coreDataModel: CoreDataListViewModel,
    dismissSheetAction: () -> Unit
) {
    coreDataModel.dismissSuccessAlert()
    dismissSheetAction()
}
