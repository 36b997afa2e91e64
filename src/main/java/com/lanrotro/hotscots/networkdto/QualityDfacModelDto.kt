/*
 * Holds one report record as it travels to and from the server as JSON, read and written by
 * kotlinx.serialization. Its properties carry integer rankings, optional text notes, media names
 * and flags. SerialName maps each snake_case JSON key onto a camelCase property, so a property can
 * be renamed without changing the wire format.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when the key for any property without a default is absent, even for a nullable
 * type, unless the Json configuration relaxes this. Only photoAlbum, resolved and hotsCotsNotes
 * may be omitted. reportFlag is the only var, so it alone can be changed after decoding.
 */
@Serializable
data class QualityDfacModelDto(
    val id: Int,
    @SerialName("report_date") val reportDate: String,
    val location: String,
    @SerialName("dfac_name") val dfacName: String,
    @SerialName("breakfast_ranking") val breakfastRanking: Int,
    @SerialName("lunch_ranking") val lunchRanking: Int,
    @SerialName("dinner_ranking") val dinnerRanking: Int,
    @SerialName("dfac_cleanliness") val dfacCleanliness: Int,
    @SerialName("dfac_choices") val dfacChoices: Int,
    @SerialName("meal_type") val mealType: String?,
    @SerialName("has_shuttle") val hasShuttle: String?,
    @SerialName("walking_distance") val walkingDistance: String?,
    @SerialName("report_flag") var reportFlag: Int,
    val branch: String,
    @SerialName("user_profile_name") val userProfileName: String,
    @SerialName("dfac_special") val dfacSpecial: String?,
    @SerialName("dfac_ramsay") val dfacRamsay: String?,
    @SerialName("dfac_temp") val dfacTemp: String?,
    @SerialName("dfac_visual") val dfacVisual: String?,
    @SerialName("dfac_police") val dfacPolice: String?,
    @SerialName("created_user") val createdUser: String,
    @SerialName("image_name") val imageName: String,
    @SerialName("dfac_title") val dfacTitle: String,
    @SerialName("dfac_healthy") val dfacHealthy: String?,
    @SerialName("dfac_filling") val dfacFilling: String?,
    @SerialName("helpful_count") val helpfulCount: Int?,
    @SerialName("photo_album") val photoAlbum: List<String>? = emptyList(),
    val resolved: Boolean = false,
    @SerialName("hots_cots_notes") val hotsCotsNotes: String? = null,
    @SerialName("detail_description") val detailDescription: String?,
    @SerialName("kiosk_level") val kioskLevel: String?,
    @SerialName("video_name") val videoName: String?
)
