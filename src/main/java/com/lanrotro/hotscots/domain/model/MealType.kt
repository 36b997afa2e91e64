/*
 * Meal types keyed by display string; fromValue matches exactly and case-sensitively, and falls
 * back to NA for anything unrecognized.
 */
package com.lanrotro.hotscots.domain.model

enum class MealType(val value: String) {
    BREAKFAST("Breakfast"),
    LUNCH("Lunch"),
    DINNER("Dinner"),
    NA("n/a");

    companion object {
        fun fromValue(value: String): MealType {
            return entries.firstOrNull { it.value == value } ?: NA
        }
    }
}
