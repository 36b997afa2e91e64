/*
 * Click handler for one latrine space option, plus the setter for the form state that receives the
 * choice.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.getSelectedText
import com.lanrotro.hotscots.components.setExpanded
import com.lanrotro.hotscots.components.setSelectedText

/** Applies the chosen latrine space option, closes the menu and stores the choice in the form. */
class LatrineSpaceSelect(
    private val displayText: String,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val latrineSpaceDropDown: MutableState<String>
) : (()  -> Unit) {

    override fun invoke() {
        setSelectedText(selectedText, displayText)
        setExpanded(expanded, false)
        // The value is read back from selectedText rather than taken from displayText, so
        // latrineSpaceDropDown receives whatever setSelectedText left there.
        val selectedText = getSelectedText(selectedText)
        setLatrineSpaceDropDown(latrineSpaceDropDown, selectedText)
    }
}

/**
 * Overwrites the state with no check, and invoke calls it last, after the menu has been closed.
 */
fun setLatrineSpaceDropDown(latrineSpaceDropDown: MutableState<String>, value: String) {
    latrineSpaceDropDown.value = value
}
