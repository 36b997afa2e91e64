/*
 * Wraps the Material 3 exposed-dropdown trailing icon so that its arrow direction follows a shared
 * expanded state.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon composable of OptionalDropDown's text field.
 */
class OptionalDropDownTrailingIcon(
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Reading expanded.value here subscribes this composable, so it recomposes and turns the
        // arrow whenever the state changes.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
    }
}
