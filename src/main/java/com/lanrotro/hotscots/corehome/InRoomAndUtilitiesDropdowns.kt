/*
 * Stacks seven yes/no questions about a room's fittings and services, each wired to its own
 * caller-owned MutableState<String>. The answers are only written here through the dropdown
 * callbacks, never read, so the caller holds and uses them.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.lanrotro.hotscots.components.YesNoDropdown

@Composable
fun ColumnScope.InRoomAndUtilitiesDropdowns(
    inRoomRefrigerator: MutableState<String>,
    powerSource: MutableState<String>,
    runningWater: MutableState<String>,
    lockableDoor: MutableState<String>,
    table: MutableState<String>,
    seating: MutableState<String>,
    internetConnectivity: MutableState<String>,
) {
    // Top arrangement with Start alignment stacks the questions from the top-left in call order,
    // so reordering the calls below reorders them on screen.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each callback overwrites its state with whatever string the dropdown reports; nothing
        // here checks or converts it.
        YesNoDropdown("In room fridge?") { inRoomRefrigerator.value = it }
        YesNoDropdown("Power Source?") { powerSource.value = it }
        YesNoDropdown("Running water?") { runningWater.value = it }
        YesNoDropdown("Lockable doors?") { lockableDoor.value = it }
        YesNoDropdown("Has a table?") { table.value = it }
        YesNoDropdown("Has seating?") { seating.value = it }
        YesNoDropdown("Internet Connectivity?") { internetConnectivity.value = it }
    }
}
