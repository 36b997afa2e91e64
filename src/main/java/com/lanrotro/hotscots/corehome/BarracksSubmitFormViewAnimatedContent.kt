/*
 * Builds a card of dropdown pickers whose selections are written into caller-supplied state
 * holders. The class keeps only those holders; calling the instance as a composable draws a padded
 * row with a full-width elevated card and a top-aligned column of dropdowns. Each dropdown's
 * callback pushes its latest choice into the matching holder, so the caller reads the answers from
 * its own state. Nine holders take a single String, and the last two take a Set of Strings.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.components.AccessibleLaundryDropDown
import com.lanrotro.hotscots.components.BathroomUsageDropDown
import com.lanrotro.hotscots.components.DoorTypeDropDown
import com.lanrotro.hotscots.components.LockableDoorsDropDown
import com.lanrotro.hotscots.components.MoldDropDown
import com.lanrotro.hotscots.components.PestIssuesDropDown
import com.lanrotro.hotscots.components.RoomAmenitiesDropDown
import com.lanrotro.hotscots.components.SafetyFeaturesDropDown
import com.lanrotro.hotscots.components.SecureGearDropDown
import com.lanrotro.hotscots.components.SleepingQuartersDropDown
import com.lanrotro.hotscots.components.WorkingHVACDropDown

/**
 * The caller owns every holder passed in. This class only assigns to them and never reads them, so
 * their starting values and any reset are up to the caller.
 */
internal class BarracksSubmitFormViewAnimatedContent(
    private val accessibleLaundryDropDown: MutableState<String>,
    private val lockableDoorsDropDown: MutableState<String>,
    private val secureGearDropDown: MutableState<String>,
    private val sleepingQuarters: MutableState<String>,
    private val workingHVACDropDown: MutableState<String>,
    private val moldDropDown: MutableState<String>,
    private val pestIssuesDropDown: MutableState<String>,
    private val doorTypeDropDown: MutableState<String>,
    private val bathroomUsageDropDown: MutableState<String>,
    private val safetyFeaturesDropDown: MutableState<Set<String>>,
    private val roomAmenitiesDropDown: MutableState<Set<String>>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier
                .padding(vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This reads the device's system setting rather than the app's MaterialTheme. If the
            // app forces a theme, the card colour still follows the system.
            val isDarkTheme = isSystemInDarkTheme()
            // This fixed colour replaces the theme surface only in dark mode.
            val darkColorElevatedCard = Color(0xFF192435)
            val lightColorElevatedCard = MaterialTheme.colorScheme.surface
            val elevatedCardContainerColor = if (isDarkTheme) {
                darkColorElevatedCard
            } else {
                lightColorElevatedCard
            }
            // The card colour is picked again on each recomposition, so switching the system theme
            // updates the card.
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = elevatedCardContainerColor
                )
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each callback overwrites the holder's value, so the latest selection wins.
                    // Writing to a MutableState recomposes whatever reads it.
                    AccessibleLaundryDropDown { accessibleLaundryDropDown.value = it }
                    LockableDoorsDropDown { lockableDoorsDropDown.value = it }
                    SecureGearDropDown { secureGearDropDown.value = it }
                    SleepingQuartersDropDown { sleepingQuarters.value = it }
                    WorkingHVACDropDown { workingHVACDropDown.value = it }
                    MoldDropDown { moldDropDown.value = it }
                    PestIssuesDropDown { pestIssuesDropDown.value = it }
                    DoorTypeDropDown { doorTypeDropDown.value = it }
                    BathroomUsageDropDown { bathroomUsageDropDown.value = it }
                    // For the two Set holders, the Set from the callback replaces the stored Set
                    // whole instead of being merged with it.
                    SafetyFeaturesDropDown { safetyFeaturesDropDown.value = it }
                    RoomAmenitiesDropDown { roomAmenitiesDropDown.value = it }
                }
            }
        }
    }
}
