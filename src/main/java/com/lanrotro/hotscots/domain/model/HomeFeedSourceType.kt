/*
 * Home-feed source categories; each constant's associatedColor holds a display string such as
 * "Sick Hall".
 */
package com.lanrotro.hotscots.domain.model

enum class HomeFeedSourceType(val associatedColor: String) {
    HOTS("Hots"),
    COTS("Cots"),
    DENTAL("Dental"),
    GYM("Gym"),
    MWR("MWR"),
    SICKHALL("Sick Hall"),
    OTHER("Other")
}
