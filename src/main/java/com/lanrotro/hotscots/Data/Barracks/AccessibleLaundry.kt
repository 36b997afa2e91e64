/*
 * Enumerates laundry access options, from room to another building or none, each with its display
 * label; NA shows "n/a".
 */
package com.lanrotro.hotscots.Data.Barracks

enum class AccessibleLaundry (
    val displayName: String,
) {
    NA("n/a"), NOISSUESFOUND("No issues found"), LOCATEDINROOM("Laundry located in room"),
    LOCATEDONFLOOR("Laundry located on floor"), LOCATEDINBUILDING("Laundry located in building"),
    LOCATEDINOTHERBUILDING("Laundry located in another building"), NOACCESS("No Access to laundry");
}
