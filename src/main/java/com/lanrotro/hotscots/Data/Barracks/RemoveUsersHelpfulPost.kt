package com.lanrotro.hotscots.Data.Barracks

import android.util.Log

internal suspend fun CoreDataListViewModel.removeUsersHelpfulPost(
    postId: Int,
    updatedHelpfulIds: MutableList<Int>,
    userId: String,
    type: HotsCotsType
) {
    Log.i("updateUsersHelpfulPosts", "removing post $postId")
    // remove() drops only the first match and also mutates the caller's list.
    updatedHelpfulIds.remove(postId)
    hotscotsRepository.updateUserHelpfulPosts(userId, updatedHelpfulIds.toList(), type)
}
