package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.HomeFeedListRowView
import com.lanrotro.hotscots.domain.model.HomeFeedModel

/**
 * Draws one home feed row per list index.
 */
class HomeFeedListItem(
    private val items: List<HomeFeedModel>,
    private val coreDataViewModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val navController: NavController,
    private val hotsData: SnapshotStateList<HomeFeedModel>,
    private val cotsData: SnapshotStateList<HomeFeedModel>,
    private val otherFacilityData: SnapshotStateList<HomeFeedModel>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or this throws.
        val model = items[index]
        // Remembered with the model as key, so this state is replaced whenever a different model
        // lands at this index while the row stays composed. The
        // row view gets the state holder itself.
        val state = remember(model) { mutableStateOf(model) }

        // The row action is rebuilt only when one of its captured values changes
        val action = remember(coreDataViewModel, navController, hotsData, cotsData, otherFacilityData) {
            HomeFeedItemAction(
                viewModel = coreDataViewModel,
                context = navController,
                hotsData = hotsData,
                cotsData = cotsData,
                otherFacilityData = otherFacilityData
            )
        }

        HomeFeedListRowView(
            coreDataViewModel = coreDataViewModel,
            dataStoreVM = dataStoreVM,
            data = state,
            navigationAction = action
        )
    }
}
