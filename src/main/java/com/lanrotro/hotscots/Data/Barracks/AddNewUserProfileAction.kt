/*
 * Converts a CoreProfileModel into its network DTO and inserts it as one row into the profile
 * table named by Constants, through the repository's postgrest client.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.util.Log

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.domain.model.CoreProfileModel
import com.lanrotro.hotscots.networkdto.CoreProfileModelDto

internal class AddNewUserProfileAction(
    private val profile: CoreProfileModel,
    private val repository: CoreDataViewModelRepositoryImpl,
) {
    suspend operator fun invoke(): Int {
        val profileDto = CoreProfileModelDto(
            profile.id,
            profile.createdAt,
            profile.userId,
            profile.userName
        )
        val constant = Constants(repository.context)
        val result = repository.postgrest[constant.supaBaseProfileTable].insert(listOf(profileDto))
        // The Int returned is what Log.i itself returns, not a row count from the insert.
        return Log.i(repository.TAG, "addUserProfile username created $result")
    }
}
