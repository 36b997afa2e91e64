/*
 * Draws one lazy-list row for a housing entry, using a BarracksEntryRowView whose callback passes
 * false to showSheetIsHots.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.hotscots.CoreHomeView.BarracksEntryRowView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.QualityHousing

class ManageHelpfulCotsItemContent(private val items: List<QualityHousing>, private val userHelpfulCotIDs: Set<String>, private val dataStoreVM: DataStoreViewModel, private val showSheetIsHots: (Boolean) -> Unit, private val coreDataListViewModel: CoreDataListViewModel, private val userId: MutableState<String>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val housing = items[index]
        // Ids are compared as strings, so an entry whose id is not in userHelpfulCotIDs composes
        // nothing at this index.
        if (userHelpfulCotIDs.contains(housing.id.toString())) {
            // Reading userId.value here ties the row to that state, so a change to it recomposes
            // the row.
            BarracksEntryRowView(dataStoreVM, housing, { showSheetIsHots(false) }, coreDataListViewModel, userId.value)
        }
    }
}
