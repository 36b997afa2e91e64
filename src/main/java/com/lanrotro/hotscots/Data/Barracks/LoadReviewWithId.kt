package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import com.lanrotro.hotscots.Data.Coremanager.asDomainModel

internal suspend fun CoreDataListViewModel.loadReviewWithId(
    type: HotsCotsType,
    id: Int,
    completionHandler: () -> Unit,
) {
    Log.i("coremanager", "getting $type with id $id")

    when (type) {
        HotsCotsType.HOTS -> {
            // A missing HOTS review leaves qualityDfacDetails null.
            qualityDfacDetails =
                hotscotsRepository.getHotsReviewWithId(id)?.asDomainModel()
        }

        // COTS returns early, so the debug log only covers HOTS.
        HotsCotsType.COTS -> {
            qualityHousingDetails = hotscotsRepository.getCotsReviewWithId(id).asDomainModel()
            completionHandler()
            return
        }

        // These types throw, never calling completionHandler.
        HotsCotsType.OTHER -> throw NotImplementedError()
        HotsCotsType.GUARDRESERVE -> throw NotImplementedError()
    }

    Log.d("coremanager", "getReviewWithId ${qualityDfacDetails?.id}")
    completionHandler()
}
