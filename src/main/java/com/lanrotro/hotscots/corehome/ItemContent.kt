/*
 * Draws one home feed row by index inside a lazy list. The invoke wraps the item in remembered
 * state and builds a remembered HomeFeedNavLambda from the shared facility lists. It then hands
 * both, with the data store view model, to HomeFeedListRowView.
 */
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
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

/** Row content of the home feed list. */
class ItemContent(
    val items: List<HomeFeedModel>,
    val coreDataViewModel: CoreDataListViewModel,
    val dataStoreVM: DataStoreViewModel,
    val navController: NavController,
    val hotsData: SnapshotStateList<QualityDfac>,
    val cotsData: SnapshotStateList<QualityHousing>,
    val otherFacilityData: SnapshotStateList<OtherDataModel>
)

@Composable
operator fun ItemContent.invoke(itemScope: LazyItemScope, index: Int) {
    /**
     * The state resets only when items or index differ from the previous composition. Changes to
     * the underlying item are not seen while both keys compare equal. An index outside items
     * throws here.
     */
    val state = remember(items, index) { mutableStateOf(items[index]) }
    /**
     * Keyed on the five values the lambda captures, so the row gets the same handler instance
     * until one of them changes.
     */
    val clickAction = remember(
        coreDataViewModel,
        navController,
        hotsData,
        cotsData,
        otherFacilityData
    ) {
        HomeFeedNavLambda(coreDataViewModel, navController, hotsData, cotsData, otherFacilityData)
    }
    HomeFeedListRowView(
        coreDataViewModel = coreDataViewModel,
        dataStoreVM,
        data = state,
        navigationAction = clickAction
    )
}
