package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.domain.model.QualityHousing

internal class BarracksDetailViewAmenitiesContent(private val qualityHousingDetails: QualityHousing) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, visible: Boolean) {
        // Shown only while expanded and when there is at least one amenity
        if (visible && (qualityHousingDetails.roomAmenities?.size ?: 0) > 0) {
            // A null amenity list counts as zero, so it never renders.
            AmenitiesFeaturesView(qualityHousingDetails)
        }
    }
}
