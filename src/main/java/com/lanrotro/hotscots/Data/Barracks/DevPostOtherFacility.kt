/*
 * Converts the model with asDto, inserts it through Postgrest and returns true once the insert
 * completes; a failing insert throws rather than returning false.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.content.Context
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Coremanager.asDto
import com.lanrotro.hotscots.domain.model.OtherDataModel
import io.github.jan.supabase.postgrest.Postgrest

/** Posts an other-facility review to the development table, dev_otherFacilities. */
internal suspend fun devPostOtherFacility(otherFacility: OtherDataModel, postgrest: Postgrest, context: Context): Boolean {
    postgrest[Constants(context).devSupaBaseOtherFacility].insert(otherFacility.asDto())
    return true
}
