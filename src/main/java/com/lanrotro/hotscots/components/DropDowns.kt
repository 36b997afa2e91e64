/*
 * Form dropdowns built on two generic composables. One is a single-choice menu whose field shows
 * the chosen option's text. The other is a multi-choice menu with checkboxes that reports the
 * whole ticked set after each tap. The named wrappers fix a label and an option list, usually an
 * enum's entries or their strings, and pass the caller's handler straight through. Selection lives
 * in remembered state inside each composable, so callers learn of a choice only through their
 * callbacks and set the starting text only where a wrapper accepts one.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.CoreProfile.MilitaryConnection
import com.lanrotro.hotscots.CoreProfile.RankType
import com.lanrotro.hotscots.Data.Barracks.AccessibleLaundry
import com.lanrotro.hotscots.Data.Barracks.BathroomUsage
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.LockableDoors
import com.lanrotro.hotscots.Data.Barracks.MoldIssues
import com.lanrotro.hotscots.Data.Barracks.PestIssues
import com.lanrotro.hotscots.Data.Barracks.RoomAmenities
import com.lanrotro.hotscots.Data.Barracks.SafetyFeatures
import com.lanrotro.hotscots.Data.Barracks.SecureGear
import com.lanrotro.hotscots.Data.Barracks.SleepingQuarters
import com.lanrotro.hotscots.Data.Barracks.TypesofDoors
import com.lanrotro.hotscots.Data.Barracks.WorkingHVAC
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.hotscots.domain.model.CDCWaitTimeTypes
import com.lanrotro.hotscots.domain.model.Component
import com.lanrotro.hotscots.domain.model.DfacVariableOptions
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.ImplementationLevel
import com.lanrotro.hotscots.domain.model.KioskStockType
import com.lanrotro.hotscots.domain.model.PerformanceLevel
import com.lanrotro.hotscots.domain.model.WaitTimeTypes
import com.lanrotro.hotscots.domain.model.WalkingDistance
import com.lanrotro.hotscots.domain.model.YesNoOptionTypes

/** A labelled single-choice dropdown; the chosen option's text shows in the field. */
@Composable
fun <T> OptionDropDown(label: String, options: List<T>, optionText: (T) -> String, selected: String = "", onSelect: (T) -> Unit) {
    // Open state is local and starts closed each time the dropdown enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Keyed on selected: when the caller passes a different value, the field resets to it and
    // discards any pick made since. Otherwise the field keeps the user's last pick even if the
    // caller never feeds it back.
    var selectedText by remember(selected) { mutableStateOf(selected) }
    // onExpandedChange opens or closes the menu when the field is tapped.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        // Read-only with an empty change handler, so the text changes only through a menu pick.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        // Dismissing by tapping outside closes the menu and leaves the selection unchanged.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Options appear in list order. On a pick the field text is set first, then the menu
            // closes, then onSelect receives the option itself rather than its text.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(optionText(option)) },
                    onClick = {
                        selectedText = optionText(option)
                        expanded = false
                        onSelect(option)
                    }
                )
            }
        }
    }
}

/** A labelled dropdown where several options can be ticked; onSelect gets the whole set each time. */
@Composable
fun MultiSelectDropDown(label: String, options: List<String>, onSelect: (Set<String>) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // The ticked set starts empty every time and is not seeded by the caller.
    var chosen by remember { mutableStateOf(emptySet<String>()) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        // Kotlin's set plus and minus keep insertion order, so ticking B and then A shows "B, A".
        OutlinedTextField(
            value = chosen.joinToString(", "),
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        // A tap does not close the menu, so several options can be ticked in one visit; only a
        // dismiss closes it.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The checkbox has no handler of its own, so the row's click does the toggling. A tap
            // adds an option that is not ticked and removes one that is, then hands onSelect the
            // new set. Ticking A, then B, then A again reports {A}, then {A, B}, then {B}.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    leadingIcon = { Checkbox(checked = option in chosen, onCheckedChange = null) },
                    onClick = {
                        chosen = if (option in chosen) chosen - option else chosen + option
                        onSelect(chosen)
                    }
                )
            }
        }
    }
}

/**
 * The field starts from branchType; the default empty string shows nothing chosen.
 */
@Composable
fun BranchDropDown(branchType: String = "", onTypeSelected: (BranchOfService) -> Unit) =
    OptionDropDown("Branch", BranchOfService.entries, { it.displayName }, branchType, onTypeSelected)

/**
 * The current rank's raw value is both the first text shown and the reset key, so passing a new
 * rank replaces the shown text.
 */
@Composable
fun RankDropDown(rank: RankType, onSelect: (RankType) -> Unit) =
    OptionDropDown("Rank", RankType.entries, { it.rawValue }, rank.rawValue, onSelect)

@Composable
fun MilitaryConnectionDropDown(connection: MilitaryConnection, onSelect: (MilitaryConnection) -> Unit) =
    OptionDropDown("Military Connection", MilitaryConnection.entries, { it.rawValue }, connection.rawValue, onSelect)

/**
 * selectedOption is only the starting text; nothing checks it against a Component's display name.
 */
@Composable
fun ReservesComponentDropDown(selectedOption: String, onSelect: (Component) -> Unit) =
    OptionDropDown("Component", Component.entries, { it.displayName }, selectedOption, onSelect)

@Composable
fun FacilityTypeDropdown(facilityType: FacilityType, onTypeSelected: (FacilityType) -> Unit) =
    OptionDropDown("Facility Type", FacilityType.entries, { it.displayName }, facilityType.displayName, onTypeSelected)

/**
 * This wrapper and most that follow map an enum's entries to strings and use each string as its
 * own text, so onSelect gets the chosen string. With no selected argument their fields start
 * empty.
 */
@Composable
fun YesNoDropdown(label: String, onSelect: (String) -> Unit) =
    OptionDropDown(label, YesNoOptionTypes.entries.map { it.value }, { it }, onSelect = onSelect)

@Composable
fun DFACVariableDropdown(label: String, onSelect: (String) -> Unit) =
    OptionDropDown(label, DfacVariableOptions.entries.map { it.value }, { it }, onSelect = onSelect)

@Composable
fun DFACFromBarracks(onSelect: (String) -> Unit) =
    OptionDropDown("Distance from barracks", WalkingDistance.entries.map { it.value }, { it }, onSelect = onSelect)

@Composable
fun KioskStockDropDownView(onSelect: (String) -> Unit) =
    OptionDropDown("Kiosk Stock Level", KioskStockType.entries.map { it.value }, { it }, onSelect = onSelect)

/**
 * Options come from the base's getRelatedDFACS list; an empty list opens a menu with no items.
 */
@Composable
fun DFACDropDown(base: MilitaryBaseLocation, onDfacSelected: (String) -> Unit) =
    OptionDropDown("DFAC", base.getRelatedDFACS(), { it }, onSelect = onDfacSelected)

/**
 * The enum values themselves are passed here, so onSelect receives a WaitTimeTypes value while the
 * field shows its displayName.
 */
@Composable
fun WaitTimeDropDown(onSelect: (WaitTimeTypes) -> Unit) =
    OptionDropDown("Wait Times", WaitTimeTypes.entries, { it.displayName }, onSelect = onSelect)

@Composable
fun ImplementationLevelDropDownView(label: String, onSelect: (String) -> Unit) =
    OptionDropDown(label, ImplementationLevel.entries.map { it.rawValue }, { it }, onSelect = onSelect)

@Composable
fun PerformanceLevelDropDownView(onSelect: (String) -> Unit) =
    OptionDropDown("Staff Qualifications", PerformanceLevel.entries.map { it.rawValue }, { it }, onSelect = onSelect)

/**
 * Reuses the yes/no options under the ratio label.
 */
@Composable
fun CDCRatioDropDownView(onSelect: (String) -> Unit) =
    OptionDropDown("Meets student-to-teacher ratio", YesNoOptionTypes.entries.map { it.value }, { it }, onSelect = onSelect)

/**
 * Passes the enum values, so onSelect receives a CDCWaitTimeTypes value; the field shows its
 * rawValue.
 */
@Composable
fun CDCWaitTimesDownView(onSelect: (CDCWaitTimeTypes) -> Unit) =
    OptionDropDown("CDC Wait Times", CDCWaitTimeTypes.entries, { it.rawValue }, onSelect = onSelect)

@Composable
fun AccessibleLaundryDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Accessible Laundry", AccessibleLaundry.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun LockableDoorsDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Lockable Doors", LockableDoors.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun SecureGearDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Secure Gear", SecureGear.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun SleepingQuartersDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Sleeping Quarters", SleepingQuarters.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun WorkingHVACDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Working HVAC", WorkingHVAC.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun MoldDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Mold Issues", MoldIssues.entries.map { it.value }, { it }, onSelect = onSelect)

@Composable
fun PestIssuesDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Pest Issues", PestIssues.entries.map { it.value }, { it }, onSelect = onSelect)

@Composable
fun DoorTypeDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Door Type", TypesofDoors.entries.map { it.displayName }, { it }, onSelect = onSelect)

@Composable
fun BathroomUsageDropDown(onSelect: (String) -> Unit) =
    OptionDropDown("Bathroom Usage", BathroomUsage.entries.map { it.displayName }, { it }, onSelect = onSelect)

/**
 * Multi-choice: onSelect receives the whole set of ticked display names after each tap, and the
 * menu stays open between ticks.
 */
@Composable
fun SafetyFeaturesDropDown(onSelect: (Set<String>) -> Unit) =
    MultiSelectDropDown("Safety Features", SafetyFeatures.entries.map { it.displayName }, onSelect)

/**
 * Same multi-choice behaviour, built over the room amenity names.
 */
@Composable
fun RoomAmenitiesDropDown(onSelect: (Set<String>) -> Unit) =
    MultiSelectDropDown("Room Amenities", RoomAmenities.entries.map { it.displayName }, onSelect)
