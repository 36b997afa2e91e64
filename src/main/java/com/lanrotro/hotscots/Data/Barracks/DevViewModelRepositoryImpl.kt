/*
 * Implements DevRepository for Hilt by handing each post to the top-level devPostOtherFacility
 * function, together with the injected Postgrest client and the application context.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.content.Context

import com.lanrotro.hotscots.domain.model.OtherDataModel

import dagger.hilt.android.qualifiers.ApplicationContext

import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage

import javax.inject.Inject

class DevViewModelRepositoryImpl @Inject constructor(
    private val postgrest: Postgrest,
    private val storage: Storage,
    @ApplicationContext private val context: Context
) : DevRepository {

    /**
     * The Boolean result is whatever devPostOtherFacility returns; nothing is added around that
     * call here.
     */
    override suspend fun devPostOtherFacilityPost(otherFacility: OtherDataModel): Boolean =
        devPostOtherFacility(otherFacility, postgrest, context)
}
