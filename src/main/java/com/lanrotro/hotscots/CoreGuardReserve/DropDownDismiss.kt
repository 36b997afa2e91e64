/*
 * Function object that closes a dropdown by passing false to setExpanded for the shared expanded
 * state.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.setExpanded

class DropDownDismiss(private val expanded: MutableState<Boolean>) : (() -> Unit) {

    override fun invoke() {
        setExpanded(expanded, false)
    }

}
