/*
 * Maps exact, case-sensitive strings such as "Yes" to options; any other text, like "yes", becomes
 * NA.
 */
package com.lanrotro.hotscots.domain.model

enum class YesNoOptionTypes(val value: String) {

    YES("Yes"), NO("No"), NA("n/a");

    companion object {
        fun fromValue(value: String): YesNoOptionTypes {
            return entries.find { it.value == value } ?: NA
        }
    }
}
