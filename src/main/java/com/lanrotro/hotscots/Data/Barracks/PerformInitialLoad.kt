package com.lanrotro.hotscots.Data.Barracks

import android.util.Log

internal suspend fun CoreDataListViewModel.performInitialLoad(shouldClearData: Boolean) {
    if (shouldClearData) {
        // Sync restarts at page 0 once old data is cleared.
        syncPageNumber.value = 0
        Log.i("coreManager", "clearing out old data for sync")
        clearOutData()
    }
    getHotsCotsData()

    _isRefreshing.emit(false)

    getUsersID()
}
