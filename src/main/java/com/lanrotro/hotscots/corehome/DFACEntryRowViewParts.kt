/*
 * Adapts a Hots review to the shared row components: the content fills ReviewRowContent from the
 * review's title, location and helpful count. The row is liked when the review's id, as a string,
 * is in helpfulHots, and a null set counts as not liked. For example, id 7 with the set {"7"} is
 * liked, and with null it is not.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.ReviewRowContent
import com.lanrotro.hotscots.components.SwipeBackground
import com.lanrotro.hotscots.domain.model.QualityDfac
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the caller's swipe state straight to the shared SwipeBackground.
 */
@Composable
fun DFACEntryRowViewSwipeBackground(state: SwipeToDismissBoxState) = SwipeBackground(state)

/** A Hots row; it shows as liked when its id is among the user's helpful Hots. */
@Composable
fun DFACEntryRowViewContent(
    navigationAction: () -> Unit,
    coreDataViewModel: CoreDataListViewModel,
    qualityDfac: QualityDfac,
    supabaseClient: SupabaseClient,
    scope: CoroutineScope,
    helpfulHots: MutableState<Set<String>?>,
    thumbIconState: MutableState<ImageVector>,
) = ReviewRowContent(
    title = qualityDfac.dfacTitle,
    location = qualityDfac.location,
    helpfulCount = qualityDfac.helpfulCount,
    liked = helpfulHots.value?.contains(qualityDfac.id.toString()) == true,
    onClick = navigationAction
)
