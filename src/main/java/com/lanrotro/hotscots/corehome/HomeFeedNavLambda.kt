/*
 * Turns a tapped home feed entry into a call to homeFeedNavAction. The instance itself serves as
 * the (HomeFeedModel) -> Unit click handler, so a row can keep one stable object. The entry's
 * source string decides which of the three facility lists is passed on; the other two are always
 * sent as null.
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

/** Navigates from a home feed row, passing only the data list matching the row's source. */
class HomeFeedNavLambda(
    val coreDataViewModel: CoreDataListViewModel,
    val navController: NavController,
    val hotsData: SnapshotStateList<QualityDfac>,
    val cotsData: SnapshotStateList<QualityHousing>,
    val otherFacilityData: SnapshotStateList<OtherDataModel>
) : (HomeFeedModel) -> Unit {
    override operator fun invoke(data: HomeFeedModel) {
        Log.i("HomeFeedNavAction", "data ${data.source}")
        // Matching is exact and case-sensitive. "Hots" passes only hotsData and "Cots" passes only
        // cotsData. Any other value, including one in a different case, falls to
        // otherFacilityData.
        when (data.source) {
            "Hots" -> homeFeedNavAction(
                coreDataViewModel = coreDataViewModel,
                data = data,
                navController = navController,
                hotsData,
                cotsData = null,
                otherFacilityData = null
            )

            "Cots" -> homeFeedNavAction(
                coreDataViewModel = coreDataViewModel,
                data = data,
                navController = navController,
                hotsData = null,
                cotsData,
                otherFacilityData = null
            )

            else -> homeFeedNavAction(
                coreDataViewModel = coreDataViewModel,
                data = data,
                navController = navController,
                hotsData = null,
                cotsData = null,
                otherFacilityData
            )
        }
    }
}
