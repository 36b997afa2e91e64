/*
 * Renders one lazy-list row for a QualityDfac entry, but only when its id, converted to a string,
 * is in userHelpfulHotIDs; any other index emits nothing. The drawn row receives a
 * HelpfulHotDismiss that closes the Hots sheet.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.corehome.DFACEntryRowView
import com.lanrotro.hotscots.domain.model.QualityDfac

class HelpfulHotItem (
    private val items: List<QualityDfac>,
    private val userHelpfulHotIDs: Set<String>,
    private val dataStoreVM: DataStoreViewModel,
    private val showSheetIsHots: (Boolean) -> Unit,
    private val coreDataListViewModel: CoreDataListViewModel,
    private val userId: MutableState<String>
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val dfac = items[index]
        if (userHelpfulHotIDs.contains(dfac.id.toString())) {
            // remember keyed on showSheetIsHots keeps one dismiss object across recompositions,
            // and builds a new one only when that callback changes.
            val dismissAction = remember(showSheetIsHots) { HelpfulHotDismiss(showSheetIsHots) }
            DFACEntryRowView(dataStoreVM, dfac, dismissAction, coreDataListViewModel, userId.value)
        } }
    }
