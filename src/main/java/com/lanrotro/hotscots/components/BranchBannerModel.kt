/*
 * Immutable data holder pairing a branch with its review count and logo.
 */
package com.lanrotro.hotscots.components

data class BranchBannerModel(
    val branch: FilterBranchOfService,
    val reviewCount: Int,
    val logo: Int
)
