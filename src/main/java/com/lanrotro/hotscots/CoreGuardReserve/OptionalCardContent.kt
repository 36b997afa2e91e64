/*
 * Draws the guard reserve optional card for the held model only while showAll is true, and draws
 * nothing otherwise.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.domain.model.GuardReserveModel

internal class OptionalCardContent(
    private val guardReserveDetail: GuardReserveModel
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, showAll: Boolean) {
        if(showAll) {
            GuardReserveOptionalCardView(guardReserveDetail)
        }
    }
}
