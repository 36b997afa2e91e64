/*
 * A rating scale of implementation levels with display strings, where NA shows as a dash.
 */
package com.lanrotro.hotscots.domain.model

enum class ImplementationLevel(val rawValue: String) {
    INADEQUATE("Inadequate"),
    SATISFACTORY("Satisfactory"),
    WELL_IMPLEMENTED("Well-implemented"),
    EXCEPTIONAL("Exceptional"),
    NA("-")
}
