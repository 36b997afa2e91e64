/*
 * Lists building and in-unit safety features with their display text. NA ("n/a") and NONE ("-")
 * are separate choices, for not applicable and none present.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class SafetyFeatures(val displayName: String) {
    NA("n/a"),
    NONE("-"),
    BARRACKSEXTLIGHTING("Barracks Exterior Lighting"),
    INBUILDINGCAMERAS("In-Building Hallway Cameras"),
    STAFFDESKENTRY("Staffed desk upon Entry"),
    INUNITFIREDETECTOR("In-Unit Fire Detector"),
    INUNITCARBONDETECTOR("In-Unit Carbon Monoxide Detector"),
}
