/*
 * Builds a fixed sample other-facility DTO for development use, filled with placeholder "n/a" text
 * and small counts, with its title taken from the lactation-room facility type's display name.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.networkdto.OtherDataModelDto

 /**
  * A top-level val, so one instance is created with the file and shared by every reader.
  * reportCount, views and helpful start at 0 and customImageNames is empty, so the sample carries
  * no reports, views, helpful marks or extra images.
  */
 val devMockotherFacilityDto = OtherDataModelDto(
    id = 123,
    title = FacilityType.LACTATIONROOM.displayName,
    carpetRatings = 5,
    carpetType = "no",
    address = "JBLM, Washington",
    imageURL = "n/a",
    itemType = "ARMY",
    appUserId = "dev",
    appUserName = "dev",
    customImageName = "",
    dodType = "DEV",
    customImageNames = emptyList(),
    helpful = 0,
    featureLevParking = "n/a",
    featureNumberSpaces = "n/a",
    milesFromStation = 23,
    branchOfService = "n/a",
    isIndoor = false,
    daysOfOperation = "n/a",
    isOperationHoursClear = "n/a",
    operationHours = "n/a",
    buildingSize = 5,
    maximumVehicleCount = 5,
    storage = 5,
    tripodStandType = "n/a",
    mothersLoungeType = "n/a",
    mysticType = "n/a",
    paperPerforationsType = "n/a",
    storageFreezerType = "n/a",
    rComposition = "n/a",
    certificationLevel = "n/a",
    reportCount = 0,
    views = 0,
    recMessage = "n/a",
    hasSignage = "n/a",
    nearestInstallation = "n/a",
    detailDescription = "This is a sample detail description"
)
