/*
 * Renders one dropdown item for each enum constant in the list, in list order. A click writes the
 * chosen label into three MutableState holders owned by the caller: the displayed text, the
 * expanded flag and the working selection. An empty list renders no items.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.HasValue

internal class OptionalDropDownMenuItems<T : Enum<T>>(
    private val dropDownList: List<T>, // input list of type 'T'
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val workingHVACDropDown: MutableState<String>,
) {

    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {

        // Enums implementing HasValue show their value, others their name
        dropDownList.forEach { mlist ->

            val selectionOption = if (mlist is HasValue) mlist.value else mlist.name

            // Each item's label is captured per constant, so a constant named FAN that doesn't
            // implement HasValue shows and stores "FAN".
            DropdownMenuItem(
                text = {
                    Text(
                        text = selectionOption,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                },
                onClick = {
                    selectedText.value = selectionOption
                    // Close dropdown when item selected
                    expanded.value = false
                    workingHVACDropDown.value = selectedText.value
                },
            )
        }
    }
}
