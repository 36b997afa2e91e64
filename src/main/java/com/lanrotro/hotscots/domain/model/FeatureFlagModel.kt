/*
 * One feature flag: its name, enabled state and seen-user count.
 */
package com.lanrotro.hotscots.domain.model

data class FeatureFlagModel(

    val id: Int,
    val createdDate: String,
    val isEnabled: Boolean,
    val featureName: String,
    val usersSeen: Int
    )
