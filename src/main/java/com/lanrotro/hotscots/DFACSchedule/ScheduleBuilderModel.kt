/*
 * Holds one schedule-builder entry: an id, a location and a list of DFAC names.
 */
package com.lanrotro.hotscots.DFACSchedule

data class ScheduleBuilderModel(
    val id: Int,
    val location: String,
    val dfacNames: List<String>
)
