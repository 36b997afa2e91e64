/*
 * Emits one menu row per enum constant. Each row's label is built by
 * LodgingBilletingSpaceMenuItemText, and each click is handed to
 * LodgingBilletingSpaceMenuItemClick. All three state holders belong to the caller, so picking a
 * row changes the caller's field text, its open flag and its result in a single step.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.components.HasValue

@Composable
fun <T : Enum<*>> LodgingBilletingSpaceMenuContent(dropDownList: List<T>,
                                                   selectedTextDelegate: MutableState<String>,
                                                   expandedDelegate: MutableState<Boolean>,
                                                   lodgingBilletingSpaceDropDownDelegate: MutableState<String?>){
    //show list option
    dropDownList.forEach { item ->
        val itemText: String = if (item is HasValue) {
            // Items implementing HasValue show their value property; any other item shows its enum
            // name. This matches the rule in the inline dropdowns.
            item.value
        } else {
            item.name
        }
        // The same itemText is used for both the label and the click, so the stored result always
        // equals what the row showed.
        DropdownMenuItem(
            text = { LodgingBilletingSpaceMenuItemText(displayText = itemText) },
            onClick = {
                LodgingBilletingSpaceMenuItemClick(
                    displayText = itemText,
                    selectedTextDelegate = selectedTextDelegate,
                    expandedDelegate = expandedDelegate,
                    lodgingBilletingSpaceDropDownDelegate = lodgingBilletingSpaceDropDownDelegate)
                })
    }
}
