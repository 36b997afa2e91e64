/*
 * Draws the Material 3 exposed-dropdown arrow icon, whose orientation follows the value that
 * getExpanded reads from the shared expanded state.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.getExpanded

@Composable
fun DropDownTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(getExpanded(expanded))
}
