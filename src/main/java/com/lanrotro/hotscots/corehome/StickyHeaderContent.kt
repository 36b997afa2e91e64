/*
 * Lets a lazy list's sticky header draw PinnedInstallationCard across the full list width. The
 * pinned installation MutableState is passed straight to the card, so its writes reach every other
 * reader of that state. The coroutine scope is passed on unchanged.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel

import kotlinx.coroutines.CoroutineScope

/** Sticky header holding the pinned installation surface of the home feed. */
class StickyHeaderContent(
    val coreDataViewModel: CoreDataListViewModel,
    val pinnedInstallation: MutableState<String?>,
    val coroutineScope: CoroutineScope,
    val dataStoreVM: DataStoreViewModel
)

@Composable
operator fun StickyHeaderContent.invoke(stickyHeader: LazyItemScope) {
    /**
     * fillParentMaxWidth needs the LazyItemScope receiver, so with(stickyHeader) supplies it.
     */
    Surface(modifier = with(stickyHeader) { Modifier.fillParentMaxWidth() }, content = {
        PinnedInstallationCard(coreDataViewModel, pinnedInstallation, coroutineScope, dataStoreVM)
    })
}
