/*
 * Draws the dropdown's arrow icon from a shared open flag. Because the flag is read during
 * composition, the icon recomposes and flips whenever the flag changes.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
@ExperimentalMaterial3Api
fun LodgingBilletingSpaceTrailingIcon(expandedDelegate: MutableState<Boolean>){
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = expandedDelegate.value
    )
}
