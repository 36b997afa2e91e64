/*
 * Extension functions on CoreDataListViewModel post, report and delete housing posts through
 * hotscotsRepository, and a mapper turns the network DTO into the QualityHousing domain model.
 * Each action runs its repository call in viewModelScope. A successful post or a delete then calls
 * performInitialSupBaseLoadAndRefresh(true) to reload the data. Posting also starts media uploads
 * and passes photoInFlight to the repository, and it reports the result through showAlertDialog.
 */
package com.lanrotro.hotscots.Data.Coremanager

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.networkdto.QualityHousingModelDto
import kotlinx.coroutines.launch

/**
 * Both branches upload the photo album, and withVideo only adds the video upload.
 * completedUpload(true) is called only from the album upload callback, so it never fires when
 * photoAlbum is null.
 */
fun CoreDataListViewModel.postBarracksData(barrack: QualityHousing, withVideo: Boolean = false, completedUpload: (Boolean) -> Unit) {
    if (withVideo) {
        barrack.videoName?.let { uploadVideo(it) }
        barrack.photoAlbum?.let {
            uploadPhotoAlbum(it) {
                completedUpload(true)
            }
        }
    } else {
        barrack.photoAlbum?.let {
            uploadPhotoAlbum(it) {
                completedUpload(true)
            }
        }
    }

    // The post is launched right after the uploads are started. It is not ordered after the
    // completedUpload callback.
    viewModelScope.launch {
        if (hotscotsRepository.postBarracksData(barrack, photoInFlight)) {
            // On success the installation selection and the comment text are cleared before the
            // list reload, so the next post starts empty.
            selectedInstallation.value = ""
            showAlertDialog(
                "Success!",
                "Posted to Hots&Cots! Be sure to file an ICE if you haven't already at ice.disa.mil",
            )
            postDetailComments.value = ""
            performInitialSupBaseLoadAndRefresh(true)
        } else {
            // error on posting
            showAlertDialog(
                "Failure",
                "Error posting content.",
            )
        }
    }
}

fun CoreDataListViewModel.reportPost(id: Int, report: Int, type: HotsCotsType) {
    // The incoming report index is shifted up by one before it is logged and sent, so report 0
    // goes to the repository as 1.
    val reportInt = report + 1
    Log.i("coreManager", "Report post $id - $reportInt")
    viewModelScope.launch {
        // HOTS uses the DFAC report call and COTS uses the barracks report call. OTHER and
        // GUARDRESERVE share the same reportOtherPost call.
        when(type) {
            HotsCotsType.HOTS -> { hotscotsRepository.reportDFACPost(id, reportInt) }
            HotsCotsType.COTS -> { hotscotsRepository.reportBarracksPost(id, reportInt) }
            HotsCotsType.OTHER -> { hotscotsRepository.reportOtherPost(id, reportInt) }
            HotsCotsType.GUARDRESERVE -> { hotscotsRepository.reportOtherPost(id, reportInt) }
        }
    }
}

fun CoreDataListViewModel.deleteCotsPost(id: Int, photoAlbum: List<String>, videoName: String?) {
    viewModelScope.launch {
        // The reload runs in the repository's completion callback, not straight after the delete
        // call returns.
        hotscotsRepository.deleteCotsPosts(id, photoAlbum, videoName) {
            performInitialSupBaseLoadAndRefresh(true)
        }
    }
}

/**
 * Fields are copied one to one. Only a null helpfulCount becomes 0 and a null photoAlbum becomes
 * an empty list, so callers can count or iterate these two without null checks.
 */
fun QualityHousingModelDto.asDomainModel(): QualityHousing {
    return QualityHousing(
        id = this.id,
        reportDate = this.reportDate,
        reportTitle = this.reportTitle,
        location = this.location,
        overallSafetyRating = this.overallSafetyRating,
        overallRating = this.overallRating,
        overallSecureRating = this.overallSecureRating,
        workingFireDetection = this.workingFireDetection,
        lockableDoors = this.lockableDoors,
        canSecureGear = this.canSecureGear,
        roomSize = this.roomSize,
        userProfileName = this.userProfileName,
        accessibleLaundry = this.accessibleLaundry,
        privateSleepingArea = this.privateSleepingArea,
        workingFurniture = this.workingFurniture,
        workingAirHeat = this.workingAirHeat,
        imageName = this.imageName,
        detailDescription = this.detailDescription,
        createdUser = this.createdUser,
        safetyFeatures = this.safetyFeatures,
        branch = this.branch,
        typeOfDoor = this.typeOfDoor,
        bathroomUseage = this.bathroomUseage,
        roomAmenities = this.roomAmenities,
        moldIssues = this.moldIssues,
        pestIssues = this.pestIssues,
        reportFlag = this.reportFlag,
        helpfulCount = this.helpfulCount ?: 0,
        photoAlbum = this.photoAlbum ?: emptyList(),
        resolved = this.resolved,
        hotsCotsNotes = this.hotsCotsNotes,
        videoName = this.videoName,
        isHousing = this.isHousing,
        highlightTags = this.highlightTags
    )
}
