/*
 * Builds the guard/reserve form's optional answers as a run of dropdowns placed into the caller's
 * Column. Each single-choice dropdown lists an enum's entries as strings, shows the string held in
 * its own state and writes the picked string straight back, so the answers live only in the
 * caller's states. The amenities dropdown instead writes a set of chosen names.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.LodgingBilletingType
import com.lanrotro.hotscots.Data.Barracks.MoldIssues
import com.lanrotro.hotscots.Data.Barracks.PestIssues
import com.lanrotro.hotscots.Data.Barracks.SpaceType
import com.lanrotro.hotscots.Data.Barracks.WorkingHVAC
import com.lanrotro.hotscots.components.MultiSelectDropDown
import com.lanrotro.hotscots.components.OptionDropDown
import com.lanrotro.hotscots.domain.model.ArmoryAmenities

/** The reserve form's optional questions; each answer goes to its own state. */
@Composable
fun ColumnScope.GuardReservesSubmitFormCardContent(
    workingHVACDropDownState: MutableState<String>,
    moldDropDownState: MutableState<String>,
    pestIssuesDropDownState: MutableState<String>,
    officeSpaceDropDownState: MutableState<String>,
    latrineSpaceDropDownState: MutableState<String>,
    lodgingBilletingSpaceDropDownState: MutableState<String>,
    armoryAmenitiesDropDownState: MutableState<Set<String>>
) {
    val modifier = Modifier.padding(horizontal = 10.dp)
    // Option lists follow each enum's entry order. HVAC shows displayName while the other enums
    // show value, and the { it } label shows each string as it is.
    OptionDropDown("Working HVAC", WorkingHVAC.entries.map { it.displayName }, { it }, workingHVACDropDownState.value) { workingHVACDropDownState.value = it }
    OptionDropDown("Mold Issues", MoldIssues.entries.map { it.value }, { it }, moldDropDownState.value) { moldDropDownState.value = it }
    OptionDropDown("Pest Issues", PestIssues.entries.map { it.value }, { it }, pestIssuesDropDownState.value) { pestIssuesDropDownState.value = it }
    // Office and latrine space share the SpaceType choices but keep separate states, so one answer
    // never changes the other.
    OptionDropDown("Adequate Office Space", SpaceType.entries.map { it.value }, { it }, officeSpaceDropDownState.value) { officeSpaceDropDownState.value = it }
    OptionDropDown("Latrine Space", SpaceType.entries.map { it.value }, { it }, latrineSpaceDropDownState.value) { latrineSpaceDropDownState.value = it }
    OptionDropDown("Lodging / Billeting", LodgingBilletingType.entries.map { it.value }, { it }, lodgingBilletingSpaceDropDownState.value) { lodgingBilletingSpaceDropDownState.value = it }
    // No current selection is passed in, and each change replaces the whole set in the state
    // rather than adding to it.
    MultiSelectDropDown("Armory Amenities", ArmoryAmenities.entries.map { it.displayName }) { armoryAmenitiesDropDownState.value = it }
}
