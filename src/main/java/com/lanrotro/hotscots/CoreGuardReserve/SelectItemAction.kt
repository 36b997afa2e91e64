/*
 * Handles a menu row click. It stores the row's label as the shown selection, closes the menu, and
 * then copies that label into moldDropDownDelegate so both states end up holding the same string.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState

internal class SelectItemAction(
    private val displayText: String,
    private val selectedTextDelegate: MutableState<String>,
    private val expandedDelegate: MutableState<Boolean>,
    private val moldDropDownDelegate: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        selectedTextDelegate.value = displayText
        expandedDelegate.value = false
        val selectedText = selectedTextDelegate.value
        moldDropDownDelegate.value = selectedText
    }
}
