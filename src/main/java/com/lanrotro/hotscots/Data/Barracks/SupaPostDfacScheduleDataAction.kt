/*
 * Inserts a new DFAC schedule as unverified with no admin notes. It then reloads the repository's
 * schedule data and reports completion to the caller with a null error.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.DFACSchedule.DfacScheduleModel
import com.lanrotro.hotscots.DFACSchedule.ScheduleModelDTO

internal class SupaPostDfacScheduleDataAction(
    private val dfacSchedule: DfacScheduleModel,
    private val repository: CoreDataViewModelRepositoryImpl,
    private val completionHandler: (Exception?) -> Unit,
) {

    suspend operator fun invoke() {
        val scheduleDto = ScheduleModelDTO(
            id = dfacSchedule.id,
            reportDate = dfacSchedule.reportDate,
            location = dfacSchedule.location,
            dfacNames = dfacSchedule.dfacNames,
            imageName = dfacSchedule.imageName,
            isVerified = false,
            adminNotes = null,
            createdUser = dfacSchedule.createdUser,
            userProfile = dfacSchedule.userProfile
        )

        repository.postgrest[Constants(repository.context).supaBaseSchedule].insert(scheduleDto)
        // Both reloads run after the insert, so they can include the new row. The handler receives
        // null only on this path; if any earlier call throws, this code never calls it.
        repository.supaGetDFACSchedules()
        repository.supaGetDFACScheduleBuilder()
        completionHandler(null)
    }
}
