/*
 * Wait-time buckets, each keyed by its range text.
 */
package com.lanrotro.hotscots.domain.model

enum class CDCWaitTimeTypes(val rawValue: String) {

    STANDARD("< 45 days"),
    THREE_MONTHS("45 days - 3 months"),
    SIX_MONTHS("3 - 6 months"),
    ONE_YEAR("6 months - 1 year"),
    ONE_YEAR_MORE("> 1 Year"),
    NA("--");

    companion object {
        /**
         * Keeps declaration order: shortest wait first, NA last.
         */
        val allTypes: List<CDCWaitTimeTypes> = entries
    }
}
