package com.lanrotro.hotscots.DFACSchedule

/**
 * adminNotes is the only nullable field.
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
