/*
 * Declares the single development operation: posting an other-facility model and reporting the
 * outcome as a Boolean.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.domain.model.OtherDataModel

interface DevRepository {
    suspend fun devPostOtherFacilityPost(otherFacility: OtherDataModel): Boolean
}
