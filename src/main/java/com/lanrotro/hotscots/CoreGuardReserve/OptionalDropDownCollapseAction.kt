/*
 * A no-argument callback that collapses a dropdown by setting the caller's expanded state to
 * false.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

internal class OptionalDropDownCollapseAction(private val expanded: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        expanded.value = false
    }
}
