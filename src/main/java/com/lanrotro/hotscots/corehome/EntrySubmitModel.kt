/*
 * Bundles an entry's title with nine integer ratings; the title is required, while any rating may
 * be null.
 */
package com.lanrotro.hotscots.corehome

data class EntrySubmitModel (
    val title: String,
    val safetyRating: Int?,
    val secureRating: Int?,
    val overallRating: Int?,
    val dfacCleanlinessRating: Int?,
    val varietyRating: Int?,
    val breakfastRating: Int?,
    val lunchRating: Int?,
    val dinnerRating: Int?,
    val cleanliness: Int?
)
