package com.lanrotro.hotscots.domain.model

enum class WalkingDistance(val value: String) {
    NA("n/a"),
    WITHIN_HALF_MILE("Within 0.5 Miles"),
    WITHIN_ONE_MILE("Within 1 Mile"),
    WITHIN_TWO_MILES("Within 2 Miles"),
    MORE_THAN_TWO_MILES("2+ Miles");

    companion object {
        /**
         * companion object to perform the fromValue mapping to convert from String to
         * WalkingDistance
         */
        fun fromValue(value: String): WalkingDistance {
            // Matching is exact and case-sensitive; unrecognised or empty strings fall back to NA
            // instead of throwing.
            return entries.find { it.value == value } ?: NA
        }
    }
}
