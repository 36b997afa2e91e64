package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.components.HasValue

enum class SpaceType(override val value: String) : HasValue{

    /**
     * NA means nothing was entered, which differs from NONE, meaning no room.
     */
    NA("n/a"),
    NONE("None"),           // little to no room for future gear
    LIMITED("Limited"),     // some room for future gear
    EXTRA("Extra"),         // extra room for future gear
    Appropriate("Approprirate")
}
