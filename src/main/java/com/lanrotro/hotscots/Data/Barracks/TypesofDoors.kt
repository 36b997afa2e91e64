/*
 * Door entry options, each with a label shown to users. NA displays as n/a.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class TypesofDoors(val displayName: String) {

    NA("n/a"),
    PHYSICALKEY("Physical Key"),
    KEYCARD("Key Card")
}
