/*
 * Lists lodging or billeting options, exposing each label through the HasValue value property so
 * that code typed to HasValue can read it.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.components.HasValue

enum class LodgingBilletingType(override val value: String) : HasValue {
    NA("n/a"),
    NONE("None"),
    LIMITED("Limited Sleeping Room"),
    TRAVELVOUCHER("Travel Voucher"),
    FULLSLEEPING("Full Sleeping Area"),
    DRILLHALL("Drill Hall Floor"),
}
