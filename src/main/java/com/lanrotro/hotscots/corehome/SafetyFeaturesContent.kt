/*
 * Shows the safety-features view only while visible and only when the housing record lists more
 * than one feature.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.domain.model.QualityHousing

internal class SafetyFeaturesContent(
    private val qualityHousingDetails: QualityHousing
) {

    @Composable
    operator fun invoke(animatedContent: AnimatedContentScope, visible: Boolean) {
        // A single feature renders nothing, and a null list throws here.
        if (visible && qualityHousingDetails.safetyFeatures!!.size > 1) {
            SafetyFeaturesView(qualityHousingDetails)
        }
    }


}
