/*
 * Holds a user profile: identity and creation fields are fixed, while the nullable fields,
 * including the helpful hots and cots lists, can be reassigned in place.
 */
package com.lanrotro.hotscots.domain.model

data class CoreProfileModel(
    val id: Int,
    val createdAt: String,
    val userId: String,
    val userName: String,
    var helpfulHots: List<Int>?,
    var helpfulCots: List<Int>?,

    var userEmail: String?,
    var branch: String?,
    var rank: String?,
    var connection: String?,
    var notificationID: String?,
    var showUserMessage: Boolean?,
    var userMessage: String?
)
