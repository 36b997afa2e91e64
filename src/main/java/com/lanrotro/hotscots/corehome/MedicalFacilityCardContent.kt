/*
 * Picks which optional medical questions to show from facilityTypeState: a pharmacy gets wait-time
 * and prescription dropdowns, and every other facility type gets a uniform-line question and a
 * type-of-care question. Each dropdown writes its choice straight into the caller's state. Because
 * of this, the hidden branch's states keep their last values when the facility type changes.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.OptionDropDown
import com.lanrotro.hotscots.components.YesNoDropdown
import com.lanrotro.hotscots.domain.model.CareType
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.PharmacyWaitTimesTypes
import com.lanrotro.hotscots.domain.model.PrescriptionsAvailableType

/** The optional questions for a clinic, hospital, dental clinic or pharmacy. */
@Composable
fun ColumnScope.MedicalFacilityCardContent(
    uniformLineState: MutableState<String>,
    careTypeState: MutableState<CareType>,
    facilityTypeState: MutableState<FacilityType>,
    pharmacyWaitTimesState: MutableState<PharmacyWaitTimesTypes>,
    coreDataModel: CoreDataListViewModel,
    prescriptionAvailableState: MutableState<String>
) {
    if (facilityTypeState.value == FacilityType.PHARMACY) {
        // Wait times are chosen as enum values and shown by their displayName.
        OptionDropDown("Pharmacy Wait Times", PharmacyWaitTimesTypes.entries, { it.displayName }, pharmacyWaitTimesState.value.displayName) { pharmacyWaitTimesState.value = it }
        // Prescriptions are kept as display-name strings rather than enum values, because
        // prescriptionAvailableState holds a String.
        OptionDropDown("Prescriptions Available?", PrescriptionsAvailableType.entries.map { it.displayName }, { it }, prescriptionAvailableState.value) { prescriptionAvailableState.value = it }
    } else {
        YesNoDropdown("Separate uniform line?") { uniformLineState.value = it }
        OptionDropDown("Type of Care", CareType.entries, { it.displayName }, careTypeState.value.displayName) { careTypeState.value = it }
    }
}
