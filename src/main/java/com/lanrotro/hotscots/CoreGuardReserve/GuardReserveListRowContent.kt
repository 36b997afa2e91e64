package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.HomeFeedItem
import com.lanrotro.hotscots.components.likePost
import com.lanrotro.hotscots.domain.model.HomeFeedModel

/**
 * Marks a guard/reserve post helpful, or takes the mark back, as a feed post is. The row's source
 * names the post's component, so the type is given here.
 */
suspend fun likeGuardReserve(
    data: MutableState<HomeFeedModel>,
    helpfulCots: MutableState<Set<String>?>,
    coreDataViewModel: CoreDataListViewModel,
    helpfulHots: MutableState<Set<String>?>,
    helpfulOtherFacility: MutableState<Set<String>?>,
    likeRef: MutableState<Boolean>
) = likePost(data, helpfulCots, coreDataViewModel, helpfulHots, helpfulOtherFacility, likeRef, HotsCotsType.GUARDRESERVE)

@Composable
fun GuardReserveListRowContent(
    data: MutableState<HomeFeedModel>,
    navigationAction: (HomeFeedModel) -> Unit,
    likeOnClick: () -> Unit,
    likeRef: MutableState<Boolean>
) = HomeFeedItem(data, navigationAction, likeOnClick, likeRef)
