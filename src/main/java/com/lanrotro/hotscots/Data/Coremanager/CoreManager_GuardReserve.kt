/*
 * Converts a GuardReservedto from the network layer into the GuardReserveModel domain type, one
 * property for each constructor argument.
 */
package com.lanrotro.hotscots.Data.Coremanager

import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.networkdto.GuardReservedto

/**
 * Fields copy one to one. Unlike the DFAC mapping,
 * helpfulCount and photoAlbum pass through with no defaults.
 */
fun GuardReservedto.asDomainModel(): GuardReserveModel {
    // Named arguments pair each DTO property with the parameter of the same name, so reordering
    // the declarations of either class cannot misalign fields. Adding a parameter without a
    // default to GuardReserveModel stops this from compiling until it is mapped here.
    return GuardReserveModel(
        id = id,
        reportDate = reportDate,
        reportTitle = reportTitle,
        location = location,
        overallCleanlinessRating = overallCleanlinessRating,
        overallRating = overallRating,
        overallSafetyRating = overallSafetyRating,
        workingAirHeat = workingAirHeat,
        imageName = imageName,
        detailDescription = detailDescription,
        createdUser = createdUser,
        userProfileName = userProfileName,
        branch = branch,
        reportFlag = reportFlag,
        safetyFeatures = safetyFeatures,
        armoryAmenities = armoryAmenities,
        moldIssues = moldIssues,
        pestIssues = pestIssues,
        helpfulCount = helpfulCount,
        photoAlbum = photoAlbum,
        resolved = resolved,
        hotsCotsNotes = hotsCotsNotes,
        component = component,
        sleepingSpace = sleepingSpace,
        officeSpace = officeSpace,
        latrineSpace = latrineSpace,
        lodging = lodging
    )
}
