/*
 * Builds the body of a facility form as a vertical list of labeled dropdowns, each of which pushes
 * its selection into a MutableState<String> supplied by the caller. The class keeps no state of
 * its own and only wires each dropdown's callback to one of the injected states, so anything
 * reading those states recomposes when a choice changes. The info button goes through the view
 * model's showAlertDialog to show a fixed ratio table. The ratio dropdown and the wait-times
 * dropdown both write to cdcWaitTimesDelegate.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.CDCRatioDropDownView
import com.lanrotro.hotscots.components.CDCWaitTimesDownView
import com.lanrotro.hotscots.components.ImplementationLevelDropDownView
import com.lanrotro.hotscots.components.PerformanceLevelDropDownView
import com.lanrotro.hotscots.components.YesNoDropdown
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * Card body of the facility form: extended hours, staff ratio and the quality ratings.
 * Every dropdown writes its selection into the matching form state.
 */
class OtherFacilitySubmitFormColumnContent(
    private val extendedHoursDelegate: MutableState<String>,
    private val coreDataModel: CoreDataListViewModel,
    private val cdcWaitTimesDelegate: MutableState<String>,
    private val safetyMgmtDelegate: MutableState<String>,
    private val learningActivitiesDelegate: MutableState<String>,
    private val parentCommInvolvementDelegate: MutableState<String>,
    private val handleDevConcernsDelegate: MutableState<String>,
    private val curriculumEffectDelegate: MutableState<String>,
    private val staffQualificationsDelegate: MutableState<String>,
    private val inOutEnvironmentDelegate: MutableState<String>
) {
    /**
     * Declared as a member extension, so a caller needs both this object and a ColumnScope
     * receiver in scope, for example with(content) { invoke() } inside a Column block; the outer
     * ColumnScope itself goes unused because everything is laid out in the nested Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Start alignment keeps every row and dropdown flush with the left edge, and each Row then
        // adds its own 10.dp start padding.
        Column(horizontalAlignment = Alignment.Start) {
            // Picking a value overwrites extendedHoursDelegate, and nothing is written until the
            // user picks, so the state keeps whatever initial value the caller gave it.
            YesNoDropdown(
                "Has extended hours?",
                { extendedHoursDelegate.value = it }
            )
            // Puts the help label, info button and ratio dropdown on one line, centered vertically
            // so the 14.sp text lines up with the icon.
            Row(
                Modifier.padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Ratio Help?",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
                // Tapping the icon asks the view model to show a dialog whose message is one fixed
                // string listing five age bands with staff ratios and maximum group sizes, for
                // instance one staff for every 4 infants with at most 8 children.
                IconButton(
                    onClick = {
                        coreDataModel.showAlertDialog(
                            "Student Ratio",
                            "\n" +
                                    "Excluding Rest Time\n\n" +
                                    "Infants (0-12 months):\n" +
                                    "Staff Ratio: 1 staff for every 4 children.\n" +
                                    "Max Group Size: 8 children.\n\n" +
                                    "Pre-toddlers (13-24 months):\n" +
                                    "Staff Ratio: 1 staff for every 5 children.\n" +
                                    "Max Group Size: 10 children.\n\n" +
                                    "Toddlers (25-36 months):\n" +
                                    "Staff Ratio: 1 staff for every 7 children.\n" +
                                    "Max Group Size: 14 children.\n\n" +
                                    "Children (37 months - 5 years):\n" +
                                    "Staff Ratio: 1 staff for every 12 children.\n" +
                                    "Max Group Size: 24 children.\n\n" +
                                    "Children (6-12 years):\n" +
                                    "Staff Ratio: 1 staff for every 15 children.\n" +
                                    "Max Group Size: 30 children.\"",
                            false
                        )
                    }
                ) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
                // As the only weighted child of the row, this spacer takes all remaining width
                // whatever the 0.1f value is, pushing the dropdown to the right edge; the same
                // holds for the spacers in the later rows.
                Spacer(Modifier.weight(0.1f))
                CDCRatioDropDownView(
                    { cdcWaitTimesDelegate.value = it }
                )
            }
            // Each implementation-level dropdown carries its own label, so these need no Row
            // wrapper, and each stores its choice in a separate state.
            ImplementationLevelDropDownView(
                "Safety management?",
                { safetyMgmtDelegate.value = it }
            )
            ImplementationLevelDropDownView(
                "Learning activities & interaction?\"",
                { learningActivitiesDelegate.value = it }
            )
            ImplementationLevelDropDownView(
                "Parent communication & \ninvolvement?",
                { parentCommInvolvementDelegate.value = it }
            )
            ImplementationLevelDropDownView(
                "Handling \ndevelopmental concerns?",
                { handleDevConcernsDelegate.value = it }
            )
            // Here the weight applies within the Column, so when the column has a bounded height
            // this spacer absorbs the leftover height above the curriculum dropdown.
            Spacer(Modifier.weight(0.1f))
            ImplementationLevelDropDownView(
                "Curriculum?",
                { curriculumEffectDelegate.value = it }
            )
            Row(
                Modifier.padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Staff qualifications?",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
                Spacer(Modifier.weight(0.1f))
                // Performance-level dropdowns take no label, so the label Text and a spacer are
                // laid out around them in a Row, as in the row below.
                PerformanceLevelDropDownView(
                    { staffQualificationsDelegate.value = it }
                )
            }
            Row(
                Modifier.padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Inside & Outside Environment?",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
                Spacer(Modifier.weight(0.1f))
                PerformanceLevelDropDownView(
                    { inOutEnvironmentDelegate.value = it }
                )
            }
            Row(
                Modifier.padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Wait Times?",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
                Spacer(Modifier.weight(0.1f))
                // This callback receives a value whose rawValue is stored, unlike the other
                // dropdowns, which hand over the string directly. It writes the same state as the
                // ratio dropdown above, so whichever of the two was changed last is what the state
                // holds.
                CDCWaitTimesDownView(
                    { cdcWaitTimesDelegate.value = it.rawValue }
                )
            }
        }
    }
}
