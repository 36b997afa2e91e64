/*
 * Holds one home-feed report entry as decoded from JSON by kotlinx.serialization, mapping
 * snake_case keys to Kotlin properties.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under a default Json configuration every key must be present; only
 * highlight_tags may be null.
 */
@Serializable
data class HomeFeedDto(
    @SerialName("id") val id: Int,
    @SerialName("branch") val branch: String,
    @SerialName("location") val location: String,
    @SerialName("helpful_count") val helpfulCount: Int,
    @SerialName("report_title") val reportTitle: String,
    @SerialName("overall_rating") val overallRating: Int,
    @SerialName("image_name") val imageName: String,
    @SerialName("source") val source: String,
    @SerialName("resolved") val resolved: Boolean,
    @SerialName("report_date") val reportDate: String,
    @SerialName("highlight_tags") val highlightTags: List<String>?
)
