/*
 * Gives display text for prescription availability answers, including a community option and NA.
 */
package com.lanrotro.hotscots.domain.model

enum class PrescriptionsAvailableType(val displayName: String) {
    YES("Yes"),
    NO("No"),
    COMMUNITY("Within community"),
    NA("--")
}
