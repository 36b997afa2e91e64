/*
 * Maps one schedule record to snake_case JSON keys through kotlinx.serialization: its report date,
 * location, DFAC names, image name, verification flag, admin notes and user fields.
 */
package com.lanrotro.hotscots.DFACSchedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here dfac_names is a single String, not a list, and only admin_notes has a default, so it may be
 * missing from the JSON while every other key must be present.
 */
@Serializable
data class ScheduleModelDTO(
    val id: Int,
    @SerialName("report_date") val reportDate: String,
    val location: String,
    @SerialName("dfac_names") val dfacNames: String,
    @SerialName("image_name") val imageName: String,
    @SerialName("is_verified") val isVerified: Boolean,
    @SerialName("admin_notes") val adminNotes: String? = null,
    @SerialName("created_user") val createdUser: String,
    @SerialName("user_profile") val userProfile: String
)
