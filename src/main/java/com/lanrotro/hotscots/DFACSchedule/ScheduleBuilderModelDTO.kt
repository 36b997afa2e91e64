/*
 * Holds a location's id, name and list of DFAC names, mapped to and from JSON by
 * kotlinx.serialization, with the list under the key dfac_names.
 */
package com.lanrotro.hotscots.DFACSchedule

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleBuilderModelDTO(
    val id: Int,
    val location: String,
    @SerialName("dfac_names") val dfacNames: List<String>
)
