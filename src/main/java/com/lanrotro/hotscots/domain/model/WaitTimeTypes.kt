package com.lanrotro.hotscots.domain.model

/**
 * Enum class representing different wait time types.
 *
 * @property STANDARD Represents a wait time within 28 days.
 * @property THREEMONTHS Represents a wait time of about three months.
 * @property SIXMONTHS Represents a wait time of over six months.
 * @property NONE Represents no appointments available.
 * @property NA Represents not applicable or not available.
 */
enum class WaitTimeTypes(val displayName: String) {
    /**
     * displayName holds the shown text, separate from the constant name.
     */
    STANDARD("Within 28 days"),
    THREEMONTHS("3 Months"),
    SIXMONTHS("Over 6 months"),
    NONE("No appointments available"),
    /**
     * NA displays as dashes, not an empty label.
     */
    NA("--")
}
