package com.lanrotro.hotscots.domain.model

import com.lanrotro.hotscots.Data.Barracks.HotsCotsType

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
) {
    /** The installation the review belongs to. */
    val installationName: String get() = location

    // 1 for a review of that kind and 0 otherwise, so sorting by one puts those reviews first.
    val hotsItems: Int get() = if (source == HotsCotsType.HOTS.displayName) 1 else 0
    val cotsItems: Int get() = if (source == HotsCotsType.COTS.displayName) 1 else 0
    val otherFacilityItems: Int get() = if (source == HotsCotsType.OTHER.displayName) 1 else 0
}
