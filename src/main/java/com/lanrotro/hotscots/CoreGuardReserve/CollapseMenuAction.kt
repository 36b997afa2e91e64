/*
 * Closes a dropdown menu by setting its shared expanded state to false whenever invoked.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

internal class CollapseMenuAction(
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expandedDelegate.value = false
    }
}
