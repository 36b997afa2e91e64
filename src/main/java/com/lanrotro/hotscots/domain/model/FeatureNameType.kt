/*
 * Maps feature name strings to constants, with UNKNOWN as the fallback.
 */
package com.lanrotro.hotscots.domain.model

enum class FeatureNameType(val value: String) {

    /* Holds the string value of each feature name */

    GIVEAWAYPROMPT("giveAwayPrompt"),
    COMMENTMODERATION("commentModeration"),
    SHOWKIOSKRATING("showKioskRating"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "giveawayprompt" or any unlisted name returns
         * UNKNOWN.
         */
        fun fromValue(value: String): FeatureNameType {
            return FeatureNameType.values().find { it.value == value } ?: UNKNOWN
        }
    }
}
