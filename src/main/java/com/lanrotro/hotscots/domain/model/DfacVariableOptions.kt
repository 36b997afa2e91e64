package com.lanrotro.hotscots.domain.model

/* enum for DFAC variable options
 *  @value: the user selection for the DFAC variable
 *
 */
enum class DfacVariableOptions(val value: String) {

    YES("Yes"),
    SOMETIMES("Sometimes"),
    NOT_REALLY("Not really"),
    NA("n/a");

    companion object {
        fun fromValue(value: String): DfacVariableOptions {
            // Matching is exact and case-sensitive; any string not listed falls back to NA.
            return values().find { it.value == value } ?: NA
        }
    }
}
