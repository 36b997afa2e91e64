package com.lanrotro.hotscots.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.updateLikeContent
import com.lanrotro.hotscots.corehome.HomeRowContentView
import com.lanrotro.hotscots.domain.model.HomeFeedModel

/**
 * Marks a feed post helpful, or takes the mark back: the post's count changes here and in the
 * backend, and isLiked follows. The stored helpful sets are updated by updateLikeContent. The type
 * is read from the post's source unless given.
 */
suspend fun likePost(
    data: MutableState<HomeFeedModel>,
    helpfulCots: MutableState<Set<String>?>,
    coreDataViewModel: CoreDataListViewModel,
    helpfulHots: MutableState<Set<String>?>,
    helpfulOtherFacility: MutableState<Set<String>?>,
    isLiked: MutableState<Boolean>,
    type: HotsCotsType = HotsCotsType.fromDisplayName(data.value.source)
) {
    val count = coreDataViewModel.updateLikeContent(type, data.value.id, data.value.helpfulCount)
    data.value = data.value.copy(helpfulCount = count)
    isLiked.value = !isLiked.value
}

/** A feed row: the post's card, with its like mark. */
@Composable
fun HomeFeedItem(
    data: MutableState<HomeFeedModel>,
    navigationAction: (HomeFeedModel) -> Unit,
    onLikeClick: () -> Unit,
    isLiked: MutableState<Boolean>
) = HomeRowContentView(data.value, navigationAction, isLiked.value, onLikeClick)
