/*
 * Records a like on the current home item by asking the view model for a new helpful count for the
 * HOTS type and storing it back into the shared state.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.updateLikeContent
import com.lanrotro.hotscots.domain.model.QualityDfac

internal suspend fun likeContent(
    mutableHomeData: MutableState<QualityDfac>,
    coreDataViewModel: CoreDataListViewModel,
) {
    // Assigning a new copy instead of changing a field is what lets Compose see the update and
    // redraw readers of this state.
    mutableHomeData.value = mutableHomeData.value.copy(
        helpfulCount = coreDataViewModel.updateLikeContent(type = HotsCotsType.HOTS,
            id = mutableHomeData.value.id,
            currentCount = mutableHomeData.value.helpfulCount
        )
    )
}
