/*
 * Carries one location's rating summary, read from JSON with lowercase keys.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.random.Random

/**
 * A missing id gets a fresh random value on each decode, so identical payloads yield unequal
 * objects.
 */
@Serializable
data class InstallationHighlightViewDto(
    val id: Int = Random.nextInt(),
    val location: String,
    @SerialName("totalcounts") val totalCounts: Int,
    @SerialName("avgoverallrating") val avgOverallRating: Double,
    @SerialName("highestrating") val highRating: Int,
    @SerialName("lowestrating") val lowRating: Int
)
