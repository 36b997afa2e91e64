/*
 * Draws the optional-data part of a facility form from state holders that a caller creates and
 * owns. Invoking an instance during composition shows a fixed header, then reads
 * facilityTypeState.value to pick one of four cards. Because that read happens during composition,
 * changing the selected type recomposes this code and swaps the card. Each card composable
 * receives the same MutableState objects, so values picked in its fields land directly in the
 * caller's state. The view model is passed only to the medical and CDC cards.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.CareType
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.PharmacyWaitTimesTypes
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

// "Optional Data" section of the facility submit form; the card shown depends on the selected facility type.
class OtherFacilityOptionalDataContent(
    private val facilityTypeState: MutableState<FacilityType>,
    private val inRoomRefrigeratorState: MutableState<String>,
    private val powerSourceState: MutableState<String>,
    private val runningWaterState: MutableState<String>,
    private val lockableDoorState: MutableState<String>,
    private val tableState: MutableState<String>,
    private val seatingState: MutableState<String>,
    private val internetConnectivityState: MutableState<String>,
    private val uniformLineState: MutableState<String>,
    private val careTypeState: MutableState<CareType>,
    private val pharmacyWaitTimesState: MutableState<PharmacyWaitTimesTypes>,
    private val coreDataModel: CoreDataListViewModel,
    private val prescriptionAvailableState: MutableState<String>,
    private val extendedHoursState: MutableState<String>,
    private val cdcWaitTimesState: MutableState<String>,
    private val safetyMgmtState: MutableState<String>,
    private val learningActivitiesState: MutableState<String>,
    private val parentCommInvolvementState: MutableState<String>,
    private val handleDevConcernsState: MutableState<String>,
    private val curriculumEffectState: MutableState<String>,
    private val staffQualificationsState: MutableState<String>,
    private val inOutEnvironmentState: MutableState<String>,
    private val visitAgainState: MutableState<String>,
    private val firstVisitState: MutableState<String>,
    private val wouldRecommendState: MutableState<String>,
    private val staffFriendlyState: MutableState<String>,
    private val withinWalkingDistanceState: MutableState<String>,

) {
    // The operator form lets callers draw the section as instance(scope), the same way the CDC
    // branch draws its own helper class with invoke().
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The header and the card share one horizontal Row with vertical centering and 15dp of
        // vertical padding, so the card sits beside the title rather than below it.
        Row(
            modifier = Modifier.padding(vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is the same for every facility type; only the card that follows it
            // changes.
            Text(
                text = "Optional Data",
                modifier = Modifier.padding(top = 10.dp, start = 10.dp),
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp
            )
            // The else branch makes this when exhaustive, so any FacilityType value draws exactly
            // one card.
            when (facilityTypeState.value) {
                // Lactation rooms get the amenity questions: refrigerator, power source, running
                // water, lockable door, table, seating and internet, passed by position in that
                // order.
                FacilityType.LACTATIONROOM -> {
                    // The card fills the width left in the row. In dark theme its container uses a
                    // fixed color; otherwise it uses the theme's surface color. The medical and
                    // CDC branches repeat this styling.
                    ElevatedCard(
                        modifier = Modifier.fillMaxWidth(),
                        colors = androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = if (isSystemInDarkTheme()) Color(0xFF192435)
                            else MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // These arguments are matched by position to InRoomAndUtilitiesDropdowns.
                        // Swapping two of these same-typed String states would still compile but
                        // would store answers in the wrong field.
                        InRoomAndUtilitiesDropdowns(
                            inRoomRefrigeratorState,
                            powerSourceState,
                            runningWaterState,
                            lockableDoorState,
                            tableState,
                            seatingState,
                            internetConnectivityState
                        )
                    }
                }

                // Five care-related types share one card. This is the only branch that also passes
                // down facilityTypeState and the pharmacy wait-time state.
                FacilityType.MEDICALCLINIC, FacilityType.HOSPITAL, FacilityType.DENTAL,
                FacilityType.TROOPCLINIC, FacilityType.PHARMACY -> {
                    ElevatedCard(
                        modifier = Modifier.fillMaxWidth(),
                        colors = androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = if (isSystemInDarkTheme()) Color(0xFF192435)
                            else MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // Named arguments are used here, so their order does not affect which
                        // state each parameter receives.
                        MedicalFacilityCardContent(
                            uniformLineState = uniformLineState,
                            careTypeState = careTypeState,
                            facilityTypeState = facilityTypeState,
                            pharmacyWaitTimesState = pharmacyWaitTimesState,
                            coreDataModel = coreDataModel,
                            prescriptionAvailableState = prescriptionAvailableState
                        )
                    }
                }

                // Child development centers get the CDC rating column, built from ten states plus
                // the view model.
                FacilityType.CDC -> {
                    ElevatedCard(
                        modifier = Modifier.fillMaxWidth(),
                        colors = androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = if (isSystemInDarkTheme()) Color(0xFF192435)
                            else MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // A new helper instance is built on each recomposition of this branch.
                        // Inside with, invoke() resolves to that helper's no-argument invoke, not
                        // this class's invoke, which needs a scope argument. The helper's
                        // constructor takes its states by position, so the order of these
                        // arguments matters.
                        with(OtherFacilitySubmitFormColumnContent(
                            extendedHoursState,
                            coreDataModel,
                            cdcWaitTimesState,
                            safetyMgmtState,
                            learningActivitiesState,
                            parentCommInvolvementState,
                            handleDevConcernsState,
                            curriculumEffectState,
                            staffQualificationsState,
                            inOutEnvironmentState
                        )) { invoke() }
                    }
                }

                else -> {
                    // Every other type lands here. Unlike the branches above, this card adds 10dp
                    // of padding and keeps the surface color in both light and dark theme.
                    ElevatedCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        colors = androidx.compose.material3.CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                        // General visit feedback covers return visit, first visit, would
                        // recommend, staff friendliness and walking distance, passed by position
                        // in that order.
                        VisitFeedbackDropdowns(
                            visitAgainState,
                            firstVisitState,
                            wouldRecommendState,
                            staffFriendlyState,
                            withinWalkingDistanceState
                        )
                    }
                }
            }
        }
    }

}
