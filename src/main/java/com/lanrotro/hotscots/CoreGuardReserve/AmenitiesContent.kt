/*
 * Renders the guard reserve amenities and features view, but only when showAll is true and the
 * model lists more than one armory amenity.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.domain.model.GuardReserveModel

internal class AmenitiesContent(
    private val guardReserveDetail: GuardReserveModel
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, showAll: Boolean) {
        if(showAll) {
            // With one amenity or none, nothing is drawn even when showAll is true.
            if (guardReserveDetail.armoryAmenities.size > 1) {
                GuardReserveAmenitiesFeaturesView(guardReserveDetail)
            }
        }
    }
}
