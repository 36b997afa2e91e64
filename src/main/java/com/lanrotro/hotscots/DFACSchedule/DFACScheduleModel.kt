/*
 * Converts schedule and schedule-builder DTOs into domain models by copying each field. Also
 * defines a sample schedule DTO and the DfacScheduleModel data class.
 */
package com.lanrotro.hotscots.DFACSchedule

fun ScheduleModelDTO.asDomainModel(): DfacScheduleModel {

    return DfacScheduleModel(
        id = id,
        reportDate = reportDate,
        location = location,
        dfacNames = dfacNames,
        imageName = imageName,
        isVerified = isVerified,
        adminNotes = adminNotes,
        createdUser = createdUser,
        userProfile = userProfile
    )
}

/**
 * dfacNames is passed through unchanged. Here it is a List<String>, while DfacScheduleModel holds
 * it as one String.
 */
fun ScheduleBuilderModelDTO.asDomainModel(): ScheduleBuilderModel {

    return ScheduleBuilderModel(
        id = id,
        location = location,
        dfacNames = dfacNames
    )
}

val mockScheduleData = ScheduleModelDTO(
    id = 1,
    reportDate = "1/2/1983",
    location = "Fort Bragg",
    dfacNames = "Foo",
    imageName = "03A8E852-E201-41B8-AEF6-28A5E2AC64B4_llkkmy",
    isVerified = true,
    adminNotes = "",
    createdUser = "",
    userProfile = "Hots&Cots"
)

/**
 * adminNotes is the only nullable field. All other fields must be given when a DfacScheduleModel
 * is built.
 */
data class DfacScheduleModel(
    val id: Int,
    val reportDate: String,
    val location: String,
    val dfacNames: String,
    val imageName: String,
    val isVerified: Boolean,
    val adminNotes: String?,
    val createdUser: String,
    val userProfile: String
)
