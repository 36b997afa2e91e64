/*
 * Provides the two halves of a swipeable barracks review row: the layer shown behind while
 * swiping, and the row itself. The row maps a QualityHousing's title, location and helpful count
 * onto the shared ReviewRowContent and hands the tap to navigationAction. The liked flag is true
 * only when the helpful set is loaded and holds the id's string form, so a null set shows every
 * row as not liked.
 */
package com.example.hotscots.CoreHomeView

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.ReviewRowContent
import com.lanrotro.hotscots.components.SwipeBackground
import com.lanrotro.hotscots.domain.model.QualityHousing
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the dismiss state unchanged; how each swipe direction looks is left to SwipeBackground.
 */
@Composable
fun barracksEntryRowViewBackground(state: SwipeToDismissBoxState) = SwipeBackground(state)

/** A Cots row; it shows as liked when its id is among the user's helpful Cots. */
@Composable
fun barracksEntryRowViewContent(
    navigationAction: () -> Unit,
    coreDataViewModel: CoreDataListViewModel,
    qualityHousing: QualityHousing,
    client: SupabaseClient,
    coroutineScope: CoroutineScope,
    helpfulCots: MutableState<Set<String>?>,
    thumbIcon: ImageVector,
) = ReviewRowContent(
    title = qualityHousing.reportTitle,
    location = qualityHousing.location,
    helpfulCount = qualityHousing.helpfulCount,
    liked = helpfulCots.value?.contains(qualityHousing.id.toString()) == true,
    onClick = navigationAction
)
