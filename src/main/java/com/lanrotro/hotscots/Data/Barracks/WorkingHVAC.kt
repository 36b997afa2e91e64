/*
 * Heating and cooling options, each with a display label. NA marks no value, and one entry records
 * having no thermostat access.
 */
package com.lanrotro.hotscots.Data.Barracks

enum class WorkingHVAC(val displayName: String) {

    NA("n/a"),
    ACWINDOWUNIT("AC Unit (wall or window)"),
    RADIATOR("Radiator"),
    CEILINGFAN("Ceiling Fan"),
    CONTROLLERABLETHERMOSTAT("Controllable thermostat"),
    NOACCESSTOTHERMOSTAT("No access to thermostat")

}
