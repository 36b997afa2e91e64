/*
 * Names Fluent icons as plain constants with no attached resource.
 */
package com.lanrotro.hotscots.domain.model

enum class FluentIcon {
    CIRCLE_LINE_24_REGULAR,
    WIFI_124_REGULAR,
    KIOSK_24_REGULAR,
    PERSON_RUNNING_20_REGULAR,
    BUBBLE_MULTIPLE_20_REGULAR,
    PLANT_GRASS_24_FILLED,
    BED_24_FILLED
}
