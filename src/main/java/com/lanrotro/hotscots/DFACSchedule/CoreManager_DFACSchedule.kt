/*
 * Extension functions on CoreDataListViewModel load DFAC schedules and schedule-builder entries
 * from hotscotsRepository into the view model's lists, and post new schedules. Each function
 * launches its own viewModelScope coroutine, so it returns at once and its results arrive later.
 */
package com.lanrotro.hotscots.DFACSchedule

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import kotlinx.coroutines.launch

fun CoreDataListViewModel.getScheduleBuilder() {
    viewModelScope.launch {
        val networkList = hotscotsRepository.supaGetDFACScheduleBuilder()
            .map { it.asDomainModel() }

        if (dfacScheduleBuilder.isNotEmpty()) {
            // A fetch is dropped when the first ids match. For example, if the list holds [7, 8]
            // and the fetch returns [7, 9], the list keeps [7, 8]. An empty list always takes the
            // fetched data.
            if (dfacScheduleBuilder.firstOrNull()?.id == networkList.firstOrNull()?.id) {
                Log.i("dfacSchedule", "Skipping duplicate fetch")
                return@launch
            }
        }

        // The list is cleared and refilled, so a fetch that returns nothing empties a non-empty
        // list.
        dfacScheduleBuilder.clear()
        dfacScheduleBuilder.addAll(networkList)

        Log.i("dfacSchedule", "After fetch: ${dfacScheduleBuilder.size}")
    }
}

fun CoreDataListViewModel.getSchedules()  {
    viewModelScope.launch {

        val networkList = hotscotsRepository.supaGetDFACSchedules()
            .map { it.asDomainModel() }

        if (dfacSchedules.isNotEmpty()) {
            if (dfacSchedules.firstOrNull()?.id == networkList.firstOrNull()?.id) {
                Log.i("dfacSchedule", "Skipping duplicate fetch")
                return@launch
            }
        }

        dfacSchedules.clear()
        dfacSchedules.addAll(networkList)


        Log.i("dfacSchedule", "After fetch: ${dfacSchedules.size}")
    }
}

fun CoreDataListViewModel.submitSchedules(data: DfacScheduleModel, completedUpload: () -> Unit) {
    viewModelScope.launch {

        // The image upload is called before the schedule row is posted. Its callback only writes a
        // log line.
        uploadPhotoAlbum(listOf(data.imageName), true) {
            Log.i("dfacSchedule", "Schedule media uploaded")

        } // uploads the schedule image

        // A null error counts as success. completedUpload runs after either dialog.
        hotscotsRepository.supaPostDFACScheduleData(data) {
            if (it == null) {
                showAlertDialog("Success!", "DFAC Schedule uploaded successfully.")
            } else {
                showAlertDialog("Failure", "Error posting content ${it.message}.")
            }

            completedUpload()
        }
    }
}
