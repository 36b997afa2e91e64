package com.lanrotro.hotscots.Data.Barracks

import android.util.Log

internal suspend fun CoreDataListViewModel.addUsersHelpfulPost(
    postId: Int,
    updatedHelpfulIds: MutableList<Int>,
    userId: String,
    type: HotsCotsType
) {
    // No duplicate check; the caller's list is mutated before a copy is sent.
    updatedHelpfulIds.add(postId)
    Log.i("updateUsersHelpfulPosts", "list to send ${updatedHelpfulIds.toList()}, $updatedHelpfulIds")
    hotscotsRepository.updateUserHelpfulPosts(userId, updatedHelpfulIds.toList(), type)
}
