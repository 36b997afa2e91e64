/*
 * Renders one menu row per enum entry, in list order, and an empty list yields no rows. Each row
 * shows its label through ItemLabelContent. On click, a SelectItemAction records that label and
 * closes the menu.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.components.HasValue

@Composable
internal fun ColumnScope.DropDownMenuItemsContent(
    dropDownList: List<Enum<*>>,
    selectedTextDelegate: MutableState<String>,
    expandedDelegate: MutableState<Boolean>,
    moldDropDownDelegate: MutableState<String>
) {
    dropDownList.forEach { item ->
        // Label of the item if it has one, otherwise its enum name.
        val displayText = item.let { if (it is HasValue) it.value else it.name }
        DropdownMenuItem(
            text = { ItemLabelContent(displayText) },
            onClick = SelectItemAction(
                displayText = displayText,
                selectedTextDelegate = selectedTextDelegate,
                expandedDelegate = expandedDelegate,
                moldDropDownDelegate = moldDropDownDelegate
            )
        )
    }
}
