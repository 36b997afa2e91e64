/*
 * Copies a QualityHousing review field by field into a QualityHousingModelDto and inserts it as
 * one row into the barracks table, using the repository's postgrest client. The table name comes
 * from a Constants built on the repository's context. It is looked up once for the log line and
 * again for the insert.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.util.Log

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.networkdto.QualityHousingModelDto

internal class PostBarracksDataAction(
    private val barrack: QualityHousing,
    private val repository: CoreDataViewModelRepositoryImpl,
) {
    /**
     * Returns true on every normal completion. If insert throws, the exception leaves invoke and
     * no value is returned, so callers never receive false.
     */
    suspend operator fun invoke(): Boolean {
        // helpfulCount is always 0 here, whatever the incoming barrack holds, so every new review
        // starts with no votes.
        val housingBarrack = QualityHousingModelDto(
            id = barrack.id,
            reportDate = barrack.reportDate,
            reportTitle = barrack.reportTitle,
            location = barrack.location,
            overallSafetyRating = barrack.overallSafetyRating,
            overallRating = barrack.overallRating,
            overallSecureRating = barrack.overallSecureRating,
            workingFireDetection = barrack.workingFireDetection,
            lockableDoors = barrack.lockableDoors,
            canSecureGear = barrack.canSecureGear,
            roomSize = barrack.roomSize,
            userProfileName = barrack.userProfileName,
            accessibleLaundry = barrack.accessibleLaundry,
            privateSleepingArea = barrack.privateSleepingArea,
            workingFurniture = barrack.workingFurniture,
            workingAirHeat = barrack.workingAirHeat,
            imageName = barrack.imageName,
            detailDescription = barrack.detailDescription,
            createdUser = barrack.createdUser,
            safetyFeatures = barrack.safetyFeatures,
            branch = barrack.branch,
            typeOfDoor = barrack.typeOfDoor,
            bathroomUseage = barrack.bathroomUseage,
            roomAmenities = barrack.roomAmenities,
            moldIssues = barrack.moldIssues,
            pestIssues = barrack.pestIssues,
            reportFlag = barrack.reportFlag,
            helpfulCount = 0,
            photoAlbum = barrack.photoAlbum,
            hotsCotsNotes = barrack.hotsCotsNotes,
            videoName = barrack.videoName,
            isHousing = barrack.isHousing,
            highlightTags = barrack.highlightTags
        )
        Log.d("postBarracksData", "Posting review to ${Constants(repository.context).supaBaseBarracksTable}")
        // The DTO is wrapped in a one-element list, so each call sends exactly one row. The fields
        // above are named arguments, so their order need not match the DTO's constructor.
        repository.postgrest[Constants(repository.context).supaBaseBarracksTable].insert(listOf(housingBarrack))
        return true
    }
}
