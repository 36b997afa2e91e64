/*
 * Holds one profile record as it arrives in JSON, mapping the snake_case keys onto Kotlin
 * properties through kotlinx.serialization.
 */
package com.lanrotro.hotscots.networkdto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id, createdAt, userId and userName must be present. The rest fall back to their defaults when
 * the key is missing, so the helpful lists become listOf(0). An explicit JSON null still yields
 * null.
 */
@Serializable
data class CoreProfileModelDto(
    val id: Int,
    @SerialName("created_at") val createdAt: String,
    @SerialName("user_id") val userId: String,
    @SerialName("user_name")val userName: String,
    @SerialName("helpful_hots") val helpfulHots: List<Int>? = listOf(0),
    @SerialName("helpful_cots") val helpfulCots: List<Int>? = listOf(0),
    @SerialName("user_email") val userEmail: String? = null,
    val branch: String? = null,
    val rank: String? = null,
    val connection: String? = null,
    @SerialName("notification_id") val notificationID: String? = null,
    @SerialName("show_user_message") val showUserMessage: Boolean? = false,
    @SerialName("user_message") val userMessage: String? = null
)
