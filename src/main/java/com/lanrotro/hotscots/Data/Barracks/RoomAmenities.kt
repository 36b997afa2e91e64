/*
 * Pairs each room amenity with a Fluent icon drawable resource ID and its display text.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.microsoft.fluent.mobile.icons.R

/**
 * Icons repeat across entries: NA and NONE share one, as do CABLETV, KITCHENETTE and MICROWAVE. An
 * image ID therefore cannot identify an amenity.
 */
enum class RoomAmenities(val image: Int, val displayName: String) {
    NA(R.drawable.ic_fluent_food_24_filled, "n/a"),
    NONE(R.drawable.ic_fluent_food_24_filled, "-"),
    INTERNETWIRED(R.drawable.ic_fluent_wifi_1_24_filled, "Internet Capable (wired connection)"),
    INTERNETWIRELESS(R.drawable.ic_fluent_wifi_off_24_filled, "Internet Capable (wireless only)"),
    CABLETV(R.drawable.ic_fluent_tv_24_filled, "Cable TV Connection (Coax)"),
    KITCHENETTE(R.drawable.ic_fluent_tv_24_filled, "Kitchenette"),
    MICROWAVE(R.drawable.ic_fluent_tv_24_filled, "Microwave"),
    COMMONAREA(R.drawable.ic_fluent_couch_24_filled, "Common Area separate from Sleeping Area"),
}
