/*
 * Describes one report record exchanged as JSON through kotlinx.serialization, with each
 * SerialName mapping a snake_case key to a camelCase property and unannotated properties using
 * their own names as keys.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only photoAlbum and resolved have defaults, so under default Json settings they are the only
 * keys that may be absent when decoding. safetyFeatures, hotsCotsNotes and sleepingSpace accept a
 * JSON null, yet their keys must still appear. Any other missing key makes decoding fail.
 */
@Serializable
data class GuardReservedto(
    val id: Int,
    @SerialName("report_date")val reportDate: String,
    @SerialName("report_title")val reportTitle: String,
    val location: String,
    @SerialName("overall_cleanliness_rating")val overallCleanlinessRating: Int,
    @SerialName("overall_rating")val overallRating: Int,
    @SerialName("overall_safety_rating")val overallSafetyRating: Int,
    @SerialName("working_air_heat")val workingAirHeat: String,
    @SerialName("image_name")val imageName: String,
    @SerialName("detail_description")val detailDescription: String,
    @SerialName("created_user")val createdUser: String,
    @SerialName("user_profile_name")val userProfileName: String,
    val branch: String,
    @SerialName("report_flag")val reportFlag: Int,
    @SerialName("safety_features")val safetyFeatures: List<String>?,
    @SerialName("armory_amenities")val armoryAmenities: List<String>,
    @SerialName("mold_issues")val moldIssues: String,
    @SerialName("pest_issues")val pestIssues: String,
    @SerialName("helpful_count")val helpfulCount: Int,
    @SerialName("photo_album")val photoAlbum: List<String> = emptyList(),
    val resolved: Boolean = false,
    @SerialName("hots_cots_notes")val hotsCotsNotes: String?,
    val component: String,
    @SerialName("sleeping_space")val sleepingSpace: String?,
    @SerialName("office_space")val officeSpace: String,
    @SerialName("latrine_space")val latrineSpace: String,
    val lodging: String
)
