/*
 * Names the four post kinds and their display labels.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class HotsCotsType(val displayName: String) {
    HOTS("Hots"),
    COTS("Cots"),
    OTHER("Other"),
    GUARDRESERVE("Guard\\Reserves");

    companion object {
        /**
         * Matches labels exactly and case-sensitively, returning OTHER for anything unknown:
         * "Cots" gives COTS, while "cots" gives OTHER. The GUARDRESERVE label holds one backslash
         * at runtime.
         */
        fun fromDisplayName(displayName: String): HotsCotsType {
            return HotsCotsType.entries.firstOrNull { it.displayName == displayName } ?: OTHER
        }
    }
}
