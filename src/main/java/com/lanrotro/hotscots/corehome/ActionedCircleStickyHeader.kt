/*
 * Lets a lazy list's sticky header draw the action circle row across the full list width. Calling
 * it with the header's LazyItemScope wraps an ActionedCircleContent in a Surface, passing on the
 * same view models and nav controller.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel

/** Sticky header holding the horizontally scrolling action circles. */
class ActionedCircleStickyHeader(
    val coreDataViewModel: CoreDataListViewModel,
    val dataStoreVM: DataStoreViewModel,
    val navController: NavController
)

@Composable
operator fun ActionedCircleStickyHeader.invoke(stickyHeader: LazyItemScope) {
    /**
     * fillParentMaxWidth exists only on LazyItemScope, so with(stickyHeader) brings it into scope.
     * A new ActionedCircleContent is built on each recomposition and invoked at once.
     */
    Surface(
        modifier = with(stickyHeader) { Modifier.fillParentMaxWidth() },
        content = { ActionedCircleContent(coreDataViewModel, dataStoreVM, navController)() },
    )
}
