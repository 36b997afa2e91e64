/*
 * Kiosk stock levels keyed by display string; fromValue matches exactly and case-sensitively, so
 * "low" or unknown text yields NONE.
 */
package com.lanrotro.hotscots.domain.model

enum class KioskStockType(val value: String) {
    EMPTY("Empty"),
    LOW("Low"),
    MEDIUM("Medium"),
    FULL("Full"),
    NONE("n/a");

    companion object {
        fun fromValue(value: String): KioskStockType {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
