/*
 * Holds one feature flag record decoded by kotlinx.serialization, mapping the snake_case JSON keys
 * to camelCase properties through SerialName.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlagDto(
    val id: Int,
    @SerialName("created_at")
    val createdDate: String,
    @SerialName("is_enabled")
    val isEnabled: Boolean,
    @SerialName("feature_name")
    val featureName: String,
    @SerialName("number_users_seen")
    val usersSeen: Int
)
