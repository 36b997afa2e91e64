/*
 * Extension functions on CoreDataListViewModel fetch, post and delete other-facility posts through
 * hotscotsRepository, each inside a viewModelScope coroutine. Fetched DTOs are mapped with
 * asDomainModel and emitted into the flow from get_otherFacilityDate(). Posting starts the photo
 * album upload, then sends the post with photoInFlight and shows the outcome in an alert dialog. A
 * successful post and a completed delete both reload the feed through getHotsCotsData.
 */
package com.lanrotro.hotscots.Data.Coremanager

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.networkdto.OtherDataModelDto
import kotlinx.coroutines.launch

fun CoreDataListViewModel. getOtherDataFacility() {
    viewModelScope.launch {
        // Suspends until the repository returns the list. An empty list is still mapped and
        // emitted, so collectors get an empty result instead of no emission.
        val otherFacilityData = hotscotsRepository.getOtherDataFacility()
        get_otherFacilityDate().emit(otherFacilityData.map { it.asDomainModel() })
    }
}

fun CoreDataListViewModel. postOtherFacilityData(data: OtherDataModel,  completedUpload: (Boolean) -> Unit) {
    Log.i("postOtherFacilityData","Attempting to upload")
    // The completion given here passes false to completedUpload, and the post below is launched
    // without waiting on this callback.
    uploadPhotoAlbum(data.photoAlbum,
        completedUpload = {
            completedUpload(false)
        }
    )

    viewModelScope.launch {
        val result = hotscotsRepository.postOtherFacilityPost(data, photoInFlight)
        if (result) {
            showAlertDialog(
                "Success!",
                "Posted to Hots&Cots! Be sure to file an ICE if you haven't already at ice.disa.mil"
            )
            // The comment text is cleared only on success, so after a failed post it still holds
            // what the user typed and can be retried.
            postDetailComments.value = ""
            getHotsCotsData()
        } else {
            showAlertDialog(
                "Failure",
                "Error posting content."
            )
        }

    }
}

fun CoreDataListViewModel. deleteOtherPost(id: Int, photoAlbum: List<String>) {
    viewModelScope.launch {
        // The refresh runs in the callback handed to the repository, so the feed reloads only when
        // deleteOtherPosts invokes it.
        hotscotsRepository.deleteOtherPosts(id, photoAlbum) {
            getHotsCotsData()
        }
    }
}

fun OtherDataModelDto.asDomainModel(): OtherDataModel {
    // Arguments are matched by position, not by name, so adding, removing or reordering a
    // constructor parameter means updating this list in the same order.
    return OtherDataModel(
        id,
        facilityType,
        overallRating,
        recommendFacility,
        location,
        walkingDistance,
        branch,
        userProfileName,
        createdUser,
        imageName,
        reportTitle,
        photoAlbum,
        reportFlag,
        firstVisit,
        visitAgain,
        helpfulCount,
        reportDate,
        resolved,
        waitTimes,
        uniformLine,
        prescriptionAvailable,
        careType,
        customerServiceRating,
        easeOfAccessRating,
        timelinessOfServiceRating,
        pharmacyWaitTimes,
        isAcuteMeds,
        powerSource,
        inRoomRefrigerator,
        runningWater,
        lockableDoor,
        cleanliness,
        decor,
        table,
        seating,
        internetConnectivity,
        availabilityRating,
        affordabilityRating,
        inOutEnvironment,
        curriculumEffect,
        extendedHours,
        meetsRatio,
        safetyMgmt,
        learningActivities,
        parentCommInvolvement,
        handleDevConcerns,
        staffQualifications,
        cdcWaitTimes,
        hotsCotsNotes,
        detailDescription
    )
}

/**
 * The reverse of OtherDataModelDto.asDomainModel: positional, in the DTO's constructor order.
 */
fun OtherDataModel.asDto(): OtherDataModelDto {
    // Here prescriptionAvailable comes after pharmacyWaitTimes, while in asDomainModel it comes
    // after uniformLine, so each list must be checked against its own constructor.
    return OtherDataModelDto(
        id, facilityType, overallRating, recommendFacility, location, walkingDistance, branch,
        userProfileName, createdUser, imageName, reportTitle, photoAlbum, reportFlag, firstVisit,
        visitAgain, helpfulCount, reportDate, resolved, waitTimes, uniformLine, careType,
        customerService, easeOfAccess, timelinessOfService, pharmacyWaitTimes,
        prescriptionAvailable, isAcuteMeds, powerSource, inRoomRefrigerator, runningWater,
        lockableDoor, cleanliness, decor, table, seating, internetConnectivity,
        availabilityRating, affordabilityRating, inOutEnvironment, curriculumEffect,
        extendedHours, meetsRatio, safetyMgmt, learningActivities, parentCommInvolvement,
        handleDevConcerns, staffQualifications, cdcWaitTimes, hotsCotsNotes, detailDescription
    )
}
