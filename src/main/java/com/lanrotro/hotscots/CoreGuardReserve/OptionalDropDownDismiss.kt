/*
 * Works as a () -> Unit callback that closes the menu by setting the shared expanded state to
 * false.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

/**
 * onDismissRequest lambda of OptionalDropDown's ExposedDropdownMenu.
 */
class OptionalDropDownDismiss(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
