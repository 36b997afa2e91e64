/*
 * Reserve component choices, each with the label used for display.
 */
package com.lanrotro.hotscots.domain.model

enum class Component(val displayName: String) {
    NATIONAL_GUARD("National Guard"),
    RESERVES("Reserves")
}
