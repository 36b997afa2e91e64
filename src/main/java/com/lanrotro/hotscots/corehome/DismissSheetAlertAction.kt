/*
 * Hides the view model's alert, then calls the supplied sheet-dismiss callback, but only when
 * alertRunBlocking is true.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

internal class DismissSheetAlertAction(
  private val coreDataModel: CoreDataListViewModel,
  private val dismissSheetAction: () -> Unit,
) {
  suspend operator fun invoke() {
    coreDataModel.showAlert.value = false
    if (coreDataModel.alertRunBlocking.value) {
      dismissSheetAction()
    }
  }
}
