/*
 * Pairs each armory amenity with a Fluent icon drawable and a display label.
 */
package com.lanrotro.hotscots.domain.model

import com.microsoft.fluent.mobile.icons.R

enum class ArmoryAmenities(val image: Int, val displayName: String) {
    NONE(R.drawable.ic_fluent_circle_line_24_regular, "n/a"),
    INTERNET_WIRELESS(R.drawable.ic_fluent_wifi_1_24_filled, "Internet Capable (wireless only)"),
    KITCHENETTE(R.drawable.ic_fluent_kiosk_24_regular, "Kitchen"),
    GYM(R.drawable.ic_fluent_person_running_20_regular, "Gym"),
    LAUNDRY(R.drawable.ic_fluent_bubble_multiple_20_regular, "Laundry"),
    /**
     * The escaped backslash yields one backslash, so the label reads Event\Ground Space.
     */
    GROUND_SPACE(R.drawable.ic_fluent_plant_grass_24_filled, "Event\\Ground Space"),
    LODGING(R.drawable.ic_fluent_bed_24_filled, "Lodging")
}
