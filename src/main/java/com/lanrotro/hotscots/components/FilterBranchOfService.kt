/*
 * Lists branch-of-service filter choices with their display labels, including an Any entry and
 * USMC shown for MARINES.
 */
package com.lanrotro.hotscots.components

enum class FilterBranchOfService(val displayName: String) {
    Any("Any"),
    AIRFORCE("Air Force"),
    ARMY("Army"),
    COASTGUARD("Coast Guard"),
    NAVY("Navy"),
    RESERVECOMPONENT("Reserve Component"),
    SPACEFORCE("Space Force"),
    MARINES("USMC"),
}
