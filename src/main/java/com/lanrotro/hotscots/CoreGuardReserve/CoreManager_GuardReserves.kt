/*
 * Extension functions on CoreDataListViewModel that post and delete guard-reserve entries through
 * hotscotsRepository inside viewModelScope. After a successful repository call, both reload the
 * list with performInitialSupBaseLoadAndRefresh(true).
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import kotlinx.coroutines.launch

fun CoreDataListViewModel.postGuardReservesData(guardReserveData: GuardReserveModel, completedUpload: (Boolean) -> Unit){

    // completedUpload gets true from the photo-upload callback, so it reports that upload and not
    // whether the repository post below succeeded.
    uploadPhotoAlbum(guardReserveData.photoAlbum) {
        completedUpload(true)
    }

    viewModelScope.launch {
        val success = hotscotsRepository.postGuardReserveData(guardReserveData, photoInFlight)
        if (success) {
            showAlertDialog("Success!", "Posted to Hots&Cots! Be sure to file an ICE if you haven't already at ice.disa.mil")
            postDetailComments.value = ""
            performInitialSupBaseLoadAndRefresh(true)
        } else {
            showAlertDialog("Failure", "Error posting content.")
        }
    }
}

fun CoreDataListViewModel.deleteGuardReservePost(id: Int, photoAlbum: List<String>) {
    viewModelScope.launch {
        // The refresh runs inside the repository's callback, so the list reloads only when the
        // delete call invokes it.
        hotscotsRepository.deleteGuardReservePosts(id, photoAlbum) {
            performInitialSupBaseLoadAndRefresh(true)
        }
    }
}
