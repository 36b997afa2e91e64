package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of the combined_hots_cots_view: a Hots or Cots review reduced to what the related-content
 * rows show. source tells which table it came from.
 */
@Serializable
data class RelatedContentViewDto(
    val location: String,
    @SerialName("title") val title: String,
    @SerialName("overall_rating") val overallRating: Int,
    @SerialName("image_name") val imageName: String,
    @SerialName("source") val source: String
)
