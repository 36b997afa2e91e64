/*
 * Renders one lazy-list row for an OtherDataModel whose id, converted to a string, is in
 * userHelpfulOtherIDs. The row's data is the first HomeFeedModel in
 * coreDataListViewModel.newHomeFeedData with the same id. If no entry matches, nothing is drawn.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.HomeFeedListRowView
import com.lanrotro.hotscots.domain.model.OtherDataModel

class HelpfulOtherItem (
    private val items: List<OtherDataModel>,
    private val userHelpfulOtherIDs: Set<String>,
    private val coreDataListViewModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val showSheetIsOther: (Boolean) -> Unit

){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        if (userHelpfulOtherIDs.contains(item.id.toString())) {
            val matchingHomeFeedModel =
                coreDataListViewModel.newHomeFeedData.firstOrNull { it.id == item.id }

            if (matchingHomeFeedModel != null) {
                // remember without a key keeps the first match in state, so later changes to
                // newHomeFeedData do not replace it at this call site.
                val homeFeedModel = remember { mutableStateOf(matchingHomeFeedModel) }
                val onDismiss = remember(showSheetIsOther) { HelpfulOtherDismiss(showSheetIsOther) }
                HomeFeedListRowView(coreDataListViewModel, dataStoreVM, homeFeedModel, onDismiss)
            } }
        }
    }
