package com.lanrotro.hotscots.domain.model

/**
 * helpfulCount is mutable, so changing it also changes equals and hashCode results.
 */
data class HomeFeedModel(
    val id: Int,
    val reportDate: String,
    val branch: String,
    val location: String,
    var helpfulCount: Int,
    val reportTitle: String,
    val overallRating: Int,
    val imageName: String,
    val resolved: Boolean,
    val source: String,
    val highlightTags: List<String>?  // Optional list of highlighted tags
)
