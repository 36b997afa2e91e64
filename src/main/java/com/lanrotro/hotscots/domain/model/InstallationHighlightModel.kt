package com.lanrotro.hotscots.domain.model

/**
 * Every field is non-null, unlike InstallationModel's optional rating and response fields.
 */
data class InstallationHighlightModel(
    val id: Int,
    val location: String,
    val totalCounts: Int,
    val avgOverallRating: Double,
    val highRating: Int,
    val lowRating: Int,
    // The image of a review at the installation, for its highlight chip; null when none is loaded.
    val displayImage: String? = null,
)
