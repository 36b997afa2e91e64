/*
 * Emits one menu row for each enum in the given list, inside a dropdown's column scope. Each row's
 * click handler is an OfficeSpaceSelect built from that row's label and the three shared states,
 * so a click hands the label on to them.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.components.HasValue

@Composable
fun ColumnScope.OfficeSpaceMenuItems(
    dropDownList: List<Enum<*>>,
    selectedText: MutableState<String>,
    expanded: MutableState<Boolean>,
    officeSpaceDropDown: MutableState<String>
) {
    dropDownList.forEach { dropDownEnum ->
        // Enums carrying a display value show it, others fall back to their name
        val displayText = if (dropDownEnum is HasValue) {
            dropDownEnum.value
        } else {
            dropDownEnum.name
        }
        // A fresh OfficeSpaceSelect is built for each row on every recomposition, and an empty
        // list yields a menu with no rows.
        DropdownMenuItem(
            text = { DropDownItemText(displayText) },
            onClick = OfficeSpaceSelect(
                displayText,
                selectedText,
                expanded,
                officeSpaceDropDown
            )
        )
    }
}
