/*
 * Maps a QualityDfac review onto a QualityDfacModelDto and inserts that single object into the
 * DFAC table named by Constants, using the repository's postgrest client. Like the housing post,
 * it resets the vote count and reports success as true.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.networkdto.QualityDfacModelDto

internal class PostDfacDataAction(
    private val dfac: QualityDfac,
    private val repository: CoreDataViewModelRepositoryImpl,
) {
    suspend operator fun invoke(): Boolean  {

        // helpfulCount is set to 0 rather than copied, so a new DFAC review starts with no votes
        // whatever the incoming dfac holds.
        val dfacModelDto = QualityDfacModelDto(
            id = dfac.id,
            reportDate = dfac.reportDate,
            location = dfac.location,
            dfacName = dfac.dfacName,
            breakfastRanking = dfac.breakfastRanking,
            lunchRanking = dfac.lunchRanking,
            dinnerRanking = dfac.dinnerRanking,
            dfacCleanliness = dfac.dfacCleanliness,
            dfacChoices = dfac.dfacChoices,
            mealType = dfac.mealType,
            hasShuttle = dfac.hasShuttle,
            walkingDistance = dfac.walkingDistance,
            reportFlag = dfac.reportFlag,
            branch = dfac.branch,
            userProfileName = dfac.userProfileName,
            dfacSpecial = dfac.dfacSpecial,
            dfacRamsay = dfac.dfacRamsay,
            dfacTemp = dfac.dfacTemp,
            dfacVisual = dfac.dfacVisual,
            dfacPolice = dfac.dfacPolice,
            createdUser = dfac.createdUser,
            imageName = dfac.imageName,
            dfacTitle = dfac.dfacTitle,
            dfacHealthy = dfac.dfacHealthy,
            dfacFilling = dfac.dfacFilling,
            helpfulCount = 0,
            photoAlbum = dfac.photoAlbum,
            detailDescription = dfac.detailDescription,
            kioskLevel = dfac.kioskLevel,
            videoName = dfac.videoName
        )

        repository.postgrest[Constants(repository.context).supaBaseDFACTable].insert(dfacModelDto)
        // true is reached only after the insert call completes. An exception from insert
        // propagates out of invoke instead.
        return true
    }
}
