/*
 * Draws the optional-card view for one housing record through an invokable composable, and draws
 * nothing while visible is false.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.domain.model.QualityHousing

internal class OptionalCardContent(
    private val qualityHousingDetails: QualityHousing
) {

    @Composable
    operator fun invoke(animatedContent: AnimatedContentScope, visible: Boolean) {
        if (visible) {

            OptionalCardView(qualityHousingDetails = qualityHousingDetails)
        }

    }


}
