/*
 * Renders a dropdown picker inside an exposed dropdown menu box. A read-only text field shows the
 * current choice, and the menu lists one item for each enum in dropDownList. All three
 * MutableState holders come from the caller and are shared with it. Expanded controls whether the
 * menu is visible, and a click writes the chosen label into both selectedText and
 * pestIssuesDropDown.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.components.HasValue

/**
 * Content composable of OptionalDropDown's ExposedDropdownMenuBoxScope.
 */
class OptionalDropDownBoxContent(
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val dropDownList: List<Enum<*>>,
    private val pestIssuesDropDown: MutableState<String>
) {
    @Composable
    fun ExposedDropdownMenuBoxScope.Content() {
        // The field is disabled and read-only, so its text changes only through selectedText;
        // menuAnchor places the menu against it, and the trailing arrow follows expanded.
        TextField(
            value = selectedText.value,
            enabled = false,
            readOnly = true,
            onValueChange = {},
            modifier = Modifier.menuAnchor(),
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.onTertiary,
                disabledLabelColor = Color.Transparent,
            )
        )

        // Dismissing the menu only closes it and leaves both selected values unchanged.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false}
        ) {
            // An enum that implements HasValue shows its value; any other enum shows its constant
            // name, so a plain constant RED appears as "RED". An empty list gives an empty menu.
            dropDownList.forEach { enum ->
                val displayText = if (enum is HasValue) {
                    enum.value
                } else {
                    enum.name
                }

                // SelectedText is set before pestIssuesDropDown copies it, so both end up with the
                // same label, and the menu closes after a choice.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = displayText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    },
                    onClick = {
                        selectedText.value = displayText
                        expanded.value = false
                        pestIssuesDropDown.value = selectedText.value // update pest issues value
                    }
                )
            }
        }
    }
}
