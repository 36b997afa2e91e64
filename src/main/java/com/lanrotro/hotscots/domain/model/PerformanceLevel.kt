/*
 * Maps each performance rating to its display text; NA shows a dash.
 */
package com.lanrotro.hotscots.domain.model

enum class PerformanceLevel(val rawValue: String) {
    POOR("Poor"),
    FAIR("Fair"),
    GOOD("Good"),
    EXCELLENT("Excellent"),
    NA("-")
}
