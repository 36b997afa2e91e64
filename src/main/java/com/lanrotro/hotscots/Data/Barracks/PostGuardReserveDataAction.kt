/*
 * Builds a GuardReservedto from a GuardReserveModel and inserts it into the reserve guard table
 * named by Constants. Unlike the housing and DFAC posts, helpfulCount is copied from the model
 * rather than set to 0.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.networkdto.GuardReservedto

internal class PostGuardReserveDataAction(
    private val postData: GuardReserveModel,
    private val repository: CoreDataViewModelRepositoryImpl,
) {

    suspend operator fun invoke(): Boolean {
        // The arguments are positional, so their order must match GuardReservedto's constructor.
        // Three slots take fixed values (an empty list, false and an empty string) rather than
        // model fields.
        val reservedto = GuardReservedto(
            postData.id,
            postData.reportDate,
            postData.reportTitle,
            postData.location,
            postData.overallCleanlinessRating,
            postData.overallRating,
            postData.overallSafetyRating,
            postData.workingAirHeat,
            postData.imageName,
            postData.detailDescription,
            postData.createdUser,
            postData.userProfileName,
            postData.branch,
            postData.reportFlag,
            emptyList(),
            postData.armoryAmenities,
            postData.moldIssues,
            postData.pestIssues,
            postData.helpfulCount,
            postData.photoAlbum,
            false,
            "",
            postData.component,
            postData.sleepingSpace,
            postData.officeSpace,
            postData.latrineSpace,
            postData.lodging
            )

        repository.postgrest[Constants(repository.context).supaBaseReserveGuardTable].insert(reservedto)

        return true
    }
}
