/*
 * Holds one client's presence and turns it into the JSON payload that the realtime channel tracks.
 */
package com.lanrotro.hotscots

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

data class UserPresence(
    val user: String,
    val onlineAt: Long
) {
    // Convert UserPresence instance to JsonObject
    fun toJsonObject(): JsonObject {
        // onlineAt is stored as epoch milliseconds, as Presence supplies it.
        return buildJsonObject {
            put("user", JsonPrimitive(user))
            put("onlineAt", JsonPrimitive(onlineAt))
        }
    }
}
