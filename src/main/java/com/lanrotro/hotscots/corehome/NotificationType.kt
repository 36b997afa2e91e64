/*
 * Lists the notification scopes, each with a display label, and maps a label back to its constant.
 */
package com.lanrotro.hotscots.corehome

enum class NotificationType(val displayName: String) {
    ALL("All Installations"),
    INSTALLATION("For a particular installations");

    companion object {
        fun fromDisplayName(displayName: String): NotificationType {
            // The match is exact and case-sensitive, and any unknown label falls back to ALL
            // instead of throwing.
            return entries.find { it.displayName == displayName } ?: ALL
        }
    }
}
