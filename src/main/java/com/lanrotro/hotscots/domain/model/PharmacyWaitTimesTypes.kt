/*
 * Labels pharmacy wait-time bands for display, with NA shown as a double dash.
 */
package com.lanrotro.hotscots.domain.model

enum class PharmacyWaitTimesTypes(val displayName: String) {
    STANDARD("Within 30 minutes"),
    SIXTYMINUTES("Within 60 minutes"),
    MORETHANSIXTY("More than an hour"),
    NA("--")
}
