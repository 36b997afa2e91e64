/*
 * Handles a user reporting a feed post. The post is dropped from newHomeFeedData, dataStoreVM is
 * asked whether this user had already reported it, and that answer is passed to the callback.
 */
package com.lanrotro.hotscots.Data.Coremanager

import android.util.Log
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import kotlinx.coroutines.runBlocking

fun CoreDataListViewModel. updateFeedReportPost(id: Int, alreadyReportedCompletion: (Boolean) -> Unit) {


    // The post is removed before the check, so it leaves the feed whether or not it was reported
    // before.
    val newHomeData = newHomeFeedData
    newHomeData.removeIf { it.id == id }
    newHomeFeedData = newHomeData

    val hasUserReported = updateReportedPosts(id)
    if (hasUserReported) {
        Log.d("coreManager", "User already reported")
        alreadyReportedCompletion(true)
    } else {
        Log.d("coreManager", "User has not reported")
        alreadyReportedCompletion(false)

    }
}

/**
 * Blocks the calling thread until dataStoreVM answers.
 */
private fun CoreDataListViewModel.updateReportedPosts(id: Int): Boolean {
    var hasUserReported = false
    // Waits for the stored answer, so the caller learns whether this user already reported.
    runBlocking {
        hasUserReported = dataStoreVM.updateReportedPosts(id)
    }

    Log.i("coreManager","updateReportedPosts has been reported results $hasUserReported" )
    return hasUserReported
}
