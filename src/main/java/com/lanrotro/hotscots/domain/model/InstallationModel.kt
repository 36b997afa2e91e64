/*
 * Per-installation review statistics; every field after totalCounts is nullable, so callers must
 * handle missing averages, rating extremes and response figures.
 */
package com.lanrotro.hotscots.domain.model

data class InstallationModel(
    val id: Int,
    val location: String,
    val totalCounts: Int,
    val avgCotsRating: Double?,
    val avgHotsRating: Double?,
    val avgOtherRating: Double?,
    val highRating: Int?,
    val lowRating: Int?,
    val totalResponses: Int?,
    val totalResponded: Int?,
    val responseRatePct: Double?,
)
