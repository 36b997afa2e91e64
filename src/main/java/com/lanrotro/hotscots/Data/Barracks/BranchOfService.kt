/*
 * Service branches plus the reserve component, each with its display label; MARINES shows "USMC".
 */
package com.lanrotro.hotscots.Data.Barracks

enum class BranchOfService (
    val displayName: String
){
    AIR_FORCE("Air Force"), ARMY("Army"), COAST_GUARD("Coast Guard"), NAVY("Navy"),
    RESERVE_COMPONENT("Reserve Component"), SPACE_FORCE("Space Force"), MARINES("USMC");
}
