/*
 * Holds one housing quality report as decoded from a JSON payload with kotlinx.serialization,
 * carrying its ratings, condition answers, media names and flags. Each snake_case key maps onto a
 * Kotlin property through its SerialName, and properties without a SerialName, such as location
 * and branch, use their own names as keys.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default Json configuration, every property without a default value is required, so a
 * payload missing video_name fails to decode even though that property is nullable. Only
 * photo_album and resolved may be absent, and they decode to an empty list and false. A JSON null
 * in a non-nullable field such as branch or report_flag also fails decoding.
 */
@Serializable
data class QualityHousingModelDto(
    val id: Int,
    @SerialName("report_date")
    val reportDate: String,
    @SerialName("report_title")
    val reportTitle: String,

    val location: String,

    @SerialName("overall_safety_rating")
    val overallSafetyRating: Int,
    @SerialName("overall_rating")
    val overallRating: Int,
    @SerialName("overall_secure_rating")
    val overallSecureRating: Int,

    @SerialName("working_fire_detection")
    val workingFireDetection: String?,
    @SerialName("lockable_doors")
    val lockableDoors: String?,
    @SerialName("can_secure_gear")
    val canSecureGear: String?,

    @SerialName("room_size")
    val roomSize: String?,
    @SerialName("user_profile_name")
    val userProfileName: String?,
    @SerialName("accessible_laundry")
    val accessibleLaundry: String?,
    @SerialName("private_sleeping_area")
    val privateSleepingArea: String?,
    @SerialName("working_furniture")
    val workingFurniture: String?,
    @SerialName("working_air_heat")
    val workingAirHeat: String?,

    @SerialName("image_name")
    val imageName: String, // non-null
    @SerialName("detail_description")
    val detailDescription: String?,
    @SerialName("created_user")
    val createdUser: String, // non-null
    @SerialName("safety_features")
    val safetyFeatures: List<String>?,
    val branch: String, // non-null

    @SerialName("type_of_door")
    val typeOfDoor: String?,
    @SerialName("bathroom_useage")
    val bathroomUseage: String?,
    @SerialName("room_amenities")
    val roomAmenities: List<String>?,

    @SerialName("mold_issues")
    val moldIssues: String?,
    @SerialName("pest_issues")
    val pestIssues: String?,

    @SerialName("report_flag")
    val reportFlag: Int, // non-null
    @SerialName("helpful_count")
    val helpfulCount: Int?,

    @SerialName("photo_album")
    val photoAlbum: List<String>? = emptyList(),
    @SerialName("resolved")
    val resolved: Boolean = false,

    @SerialName("hots_cots_notes")
    val hotsCotsNotes: String?,
    @SerialName("video_name")
    val videoName: String?,

    @SerialName("is_housing")
    val isHousing: Boolean, // non-null
    @SerialName("highlight_tags")
    val highlightTags: List<String>?
)
