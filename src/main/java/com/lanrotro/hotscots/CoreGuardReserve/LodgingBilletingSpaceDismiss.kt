/*
 * Closes a dropdown by clearing the open flag the caller shares.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

/**
 * Setting false, rather than toggling, makes repeated dismissals harmless.
 */
fun LodgingBilletingSpaceDismiss(expandedDelegate: MutableState<Boolean>) {
    //  close menu
    expandedDelegate.value = false
}
