/*
 * Applies a menu pick: it shows the chosen text, closes the menu and passes the text to the
 * caller's result state.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

fun LodgingBilletingSpaceMenuItemClick(displayText: String,
                                       selectedTextDelegate: MutableState<String>,
                                       expandedDelegate: MutableState<Boolean>,
                                       lodgingBilletingSpaceDropDownDelegate: MutableState<String?>) {
    //update text, text box and close menu
    selectedTextDelegate.value = displayText
    expandedDelegate.value = false
    lodgingBilletingSpaceDropDownDelegate.value = selectedTextDelegate.value
}
