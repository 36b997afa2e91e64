/*
 * Turns a tapped feed row into navigation by picking a data list from the row's source string.
 * HomeFeedNavAction holds the lists, and HomeFeedItemAction builds one on each call.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing

/**
 * Passes only the list that matches the row's source to homeFeedNavAction and sends null for the
 * other two.
 */
class HomeFeedNavAction(
    private val coreDataViewModel: CoreDataListViewModel,
    private val navController: NavController,
    private val hotsData: SnapshotStateList<QualityDfac>,
    private val cotsData: SnapshotStateList<QualityHousing>,
    private val otherFacilityData: SnapshotStateList<OtherDataModel>
): (HomeFeedModel) -> Unit {
    override fun invoke(data: HomeFeedModel) {
        Log.i("HomeFeedNavAction", "data ${data.source}")
        // The match is exact and case-sensitive: "Hots" and "Cots" get their own lists, and any
        // other source, such as "hots", gets otherFacilityData.
        when (data.source) {
            "Hots" -> homeFeedNavAction(coreDataViewModel = coreDataViewModel, data = data, navController= navController, hotsData = hotsData, cotsData = null, otherFacilityData = null)
            "Cots" -> homeFeedNavAction(coreDataViewModel = coreDataViewModel, data = data, navController= navController, hotsData = null, cotsData = cotsData, otherFacilityData = null)
            else -> homeFeedNavAction(coreDataViewModel = coreDataViewModel, data = data, navController= navController, hotsData = null, cotsData = null, otherFacilityData = otherFacilityData)
        }
    }
}

/** Opens a feed row's post from the view model's own Hots, Cots and Other lists. */
internal class HomeFeedItemAction(
    private val viewModel: CoreDataListViewModel,
    private val context: NavController,
    private val hotsData: SnapshotStateList<HomeFeedModel>,
    private val cotsData: SnapshotStateList<HomeFeedModel>,
    private val otherFacilityData: SnapshotStateList<HomeFeedModel>
) : (HomeFeedModel) -> Unit {
    /**
     * A fresh HomeFeedNavAction is built on every tap, using the view model's newHotsData,
     * newCotsData and newOtherData, not this class's constructor lists.
     */
    override fun invoke(data: HomeFeedModel) =
        HomeFeedNavAction(viewModel, context, viewModel.newHotsData, viewModel.newCotsData, viewModel.newOtherData)(data)
}
