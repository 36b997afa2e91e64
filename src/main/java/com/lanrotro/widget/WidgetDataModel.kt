/*
 * Holds an image id with three ratings and round-trips it through JSON using
 * kotlinx.serialization's default Json settings.
 */
package com.lanrotro.widget

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class WidgetDataModel(
    val imageId: String,
    val hotsRating: Double,
    val cotsRating: Double,
    val otherRating: Double
) {
    fun toJson(): String {
        return Json.encodeToString(this)
    }

    companion object {
        fun fromJson(json: String): WidgetDataModel {
            // Throws on malformed input, missing fields or unknown keys, since the default Json
            // configuration rejects them.
            return Json.decodeFromString(json)
        }
    }
}
