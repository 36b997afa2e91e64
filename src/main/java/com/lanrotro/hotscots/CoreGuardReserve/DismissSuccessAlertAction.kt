/*
 * A suspend function object that clears the view model's success alert and then runs the given
 * sheet-dismiss callback.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import kotlinx.coroutines.CoroutineScope

internal class DismissSuccessAlertAction(
    private val coreDataModel: CoreDataListViewModel,
    private val dismissSheetAction: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        coreDataModel.dismissSuccessAlert()
        // This runs only after dismissSuccessAlert returns.
        dismissSheetAction()
    }
}
