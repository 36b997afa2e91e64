/*
 * Strips the part after the first comma when a base found by MilitaryBaseLocation.findBaseByName
 * has this exact string as its location.
 */
package com.lanrotro.hotscots.corehome

fun String.removeState(): String {
    val location = MilitaryBaseLocation.findBaseByName(this)

    return if (location.any { it.location == this }) {
        //  remove state from location
        val arrayOfStrings = this.split(",")
        // For example, "Fort X, TX" becomes "Fort X".
        if (arrayOfStrings.isNotEmpty()) return arrayOfStrings[0].trim()
        else this
    } else {
        this
    }
}
