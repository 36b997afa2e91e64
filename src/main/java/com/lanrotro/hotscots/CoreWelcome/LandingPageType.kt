/*
 * Names the three welcome pages, each with a location string.
 */
package com.lanrotro.hotscots.CoreWelcome

enum class LandingPageType(val location: String) {
    Hots("Hots"),
    Cots("Cots"),
    Anonymous("Anonymous")
}
