/*
 * Extension functions on CoreDataListViewModel that post, delete and report DFAC quality posts
 * through hotscotsRepository, plus a mapping from the network DTO to the QualityDfac domain model.
 * Each action launches in viewModelScope. A successful post or a finished delete calls
 * performInitialSupBaseLoadAndRefresh with cleared data so the list reloads. Only posting gives
 * the user feedback, through showAlertDialog.
 */
package com.lanrotro.hotscots.Data.Coremanager

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.networkdto.QualityDfacModelDto
import kotlinx.coroutines.launch

fun CoreDataListViewModel.postDFACData(
    dfac: QualityDfac,
    withVideo: Boolean = false,
    completedUpload: (Boolean) -> Unit,
) {
    Log.i("postDFACData", "Attempting to upload")

    // Create/Upload all the files for the post
    if (withVideo){
        dfac.videoName?.let { videoURI ->
            uploadVideo(videoName = videoURI)
        }
        dfac.photoAlbum?.let { albumUrl ->
            uploadPhotoAlbum(photoAlbumName = albumUrl) {
                completedUpload(true)
            }
        }
    } else {
        dfac.photoAlbum?.let { albumUrl ->
            uploadPhotoAlbum(photoAlbumName = albumUrl) {
                completedUpload(true)
            }
        }
    }

    // This coroutine starts once the upload calls return, without waiting for completedUpload.
    // photoInFlight is read when it runs.
    viewModelScope.launch {
        // put the post into the database
        val success = hotscotsRepository.postDFACData(
            dfac = dfac,
            imageFile = photoInFlight
        )

        // On success the installation and comment fields are reset so the next post starts empty.
        // On failure they keep their values.
        if (success) {
            selectedInstallation.value = ""
            showAlertDialog(title = "Success!", message = "Posted to Hots&Cots! Be sure to file an ICE if you haven't already at ice.disa.mil")
            postDetailComments.value = ""
            performInitialSupBaseLoadAndRefresh(shouldClearData = true)
        } else {
            showAlertDialog(title = "Failure", message = "Error posting content.")
        }
    }
}

fun CoreDataListViewModel.deleteHotsPost(id: Int, photoAlbum: List<String>) {
    viewModelScope.launch {
        // The refresh is handed to the repository as a callback, so the list reloads only when the
        // repository invokes it.
        hotscotsRepository.deleteHotsPosts(id = id, photoAlbum = photoAlbum) {
            performInitialSupBaseLoadAndRefresh(shouldClearData = true)
        }
    }
}

fun CoreDataListViewModel.reportDFACPost(id: Int, report: Int) {
    viewModelScope.launch {
        // report the post to the flagging system.
        hotscotsRepository.reportDFACPost(id = id, report = report)
    }
}

/**
 * A null helpfulCount becomes 0 and a null photoAlbum becomes an empty
 * list.
 */
fun QualityDfacModelDto.asDomainModel(): QualityDfac {
    return QualityDfac(
        id = id,
        reportDate = reportDate,
        location = location,
        dfacName = dfacName,
        breakfastRanking = breakfastRanking,
        lunchRanking = lunchRanking,
        dinnerRanking = dinnerRanking,
        dfacCleanliness = dfacCleanliness,
        dfacChoices = dfacChoices,
        mealType = mealType,
        hasShuttle = hasShuttle,
        walkingDistance = walkingDistance,
        reportFlag = reportFlag,
        branch = branch,
        userProfileName = userProfileName,
        dfacSpecial = dfacSpecial,
        dfacRamsay = dfacRamsay,
        dfacTemp = dfacTemp,
        dfacVisual = dfacVisual,
        dfacPolice = dfacPolice,
        createdUser = createdUser,
        imageName = imageName,
        dfacTitle = dfacTitle,
        dfacHealthy = dfacHealthy,
        dfacFilling = dfacFilling,
        helpfulCount = helpfulCount ?: 0,
        photoAlbum = photoAlbum ?: emptyList(),
        resolved = resolved,
        hotsCotsNotes = hotsCotsNotes,
        detailDescription = detailDescription,
        kioskLevel = kioskLevel,
        videoName = videoName,
    )
}
