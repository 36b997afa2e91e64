/*
 * Draws one lazy-list row for a guard reserve item the user marked helpful. It rebuilds the row
 * from the matching record in coreDataListViewModel.guardReserveData as a HomeFeedModel and passes
 * that to GuardReserveListRowView. The row's callback passes false to showSheetIsOther.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.lanrotro.hotscots.CoreGuardReserve.GuardReserveListRowView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel

class ManageHelpfulGuardReserveItemContent(private val items: List<GuardReserveModel>, private val userHelpfulGuardReserveIDs: Set<String>, private val coreDataListViewModel: CoreDataListViewModel, private val dataStoreVM: DataStoreViewModel, private val showSheetIsOther: (Boolean) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val guardReserve = items[index]
        if (userHelpfulGuardReserveIDs.contains(guardReserve.id.toString())) {
            // The row comes from the view model's record with the same id, not from items; if no
            // record matches, nothing is composed.
            val originalRecord = coreDataListViewModel.guardReserveData.firstOrNull { it.id == guardReserve.id }
            if (originalRecord != null) {
                // remember has no keys, so the first HomeFeedModel built here is kept and later
                // changes to the record are not picked up; the last field is an empty list.
                val homeFeedView = remember { mutableStateOf(HomeFeedModel(originalRecord.id, originalRecord.reportDate, originalRecord.branch, originalRecord.location, originalRecord.helpfulCount, originalRecord.reportTitle, originalRecord.overallRating, originalRecord.imageName, originalRecord.resolved, originalRecord.component, listOf())) }
                GuardReserveListRowView(coreDataListViewModel, dataStoreVM, homeFeedView, {
                    showSheetIsOther(false)
                })
            }
        }
    }
}
