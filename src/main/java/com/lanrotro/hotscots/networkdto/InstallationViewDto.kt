/*
 * Holds one installation's aggregated counts, ratings and response figures in serializable form,
 * mapping the serialized key names to Kotlin property names.
 */
package com.lanrotro.hotscots.networkdto

import kotlin.random.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults, so a payload without id gets a new random id on every decode.
 * location and totalCounts have no default and must be present.
 */
@Serializable
data class InstallationViewDto(
    val id: Int = Random.nextInt(),
    val location: String,
    @SerialName("totalcounts") val totalCounts: Int,
    @SerialName("avgoverallsrating") val avgCots: Double? = 0.0,
    @SerialName("avgcleanlinessrating") val avgHots: Double? = 0.0,
    @SerialName("avgotheroverallrating")val avgOther: Double? = 0.0,
    @SerialName("highest") val highRating: Int? = 0,
    @SerialName("lowest") val lowRating: Int? = 0,
    @SerialName("total_responses") val totalResponses: Int? = 4,
    @SerialName("total_responded") val totalResponded: Int? = 4,
    @SerialName("response_rate_pct") val responseRatePct: Double? = 100.0
)
