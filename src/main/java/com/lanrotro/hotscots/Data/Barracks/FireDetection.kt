/*
 * Lists fire-safety inspection outcomes, each with its display text, with NA as the not-applicable
 * choice.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class FireDetection(val displayName: String) {
    NA("n/a"),
    UNABLETOTEST("Unable to test"),
    NOACCESSTOFIREEXT("No access to fire extinguisher"),
    MISSINGDETECTORS("Broken or missing smoke or cabron dioxide detectors"),
    NOISSUESFOUND("No Issues Found"),
}
