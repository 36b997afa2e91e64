/*
 * Click handler for one office space option, plus the setter for the form state that receives the
 * choice.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.getSelectedText
import com.lanrotro.hotscots.components.setExpanded
import com.lanrotro.hotscots.components.setSelectedText

/** Applies the chosen office space option, closes the menu and stores the choice in the form. */
class OfficeSpaceSelect(
    private val displayText: String,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val officeSpaceDropDown: MutableState<String>
) : (()  -> Unit) {

    override fun invoke() {
        setSelectedText(selectedText, displayText)
        setExpanded(expanded, false)
        // The value is read back from selectedText rather than taken from displayText, so
        // officeSpaceDropDown receives whatever setSelectedText left there.
        val selectedText = getSelectedText(selectedText)
        setOfficeSpaceDropDown(officeSpaceDropDown, selectedText)
    }
}

/**
 * Overwrites the state with no check, and invoke calls it last, after the menu has been closed.
 */
fun setOfficeSpaceDropDown(officeSpaceDropDown: MutableState<String>, value: String) {
    officeSpaceDropDown.value = value
}
