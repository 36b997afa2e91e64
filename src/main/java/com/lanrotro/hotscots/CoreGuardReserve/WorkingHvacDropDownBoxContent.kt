/*
 * Builds the same read-only field and dropdown menu as the mold variant, but writes the rows,
 * their labels and their click handling inline instead of using helper composables and action
 * classes. The field shows selectedTextDelegate, and the menu opens and closes with
 * expandedDelegate. A chosen row's label ends up in both selectedTextDelegate and
 * workingHvacDropDownDelegate.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.components.HasValue

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.WorkingHvacDropDownBoxContent(
    selectedTextDelegate: MutableState<String>,
    expandedDelegate: MutableState<Boolean>,
    dropDownList: List<Enum<*>>,
    workingHvacDropDownDelegate: MutableState<String>
) {
    TextField(
        value = selectedTextDelegate.value,
        // Read-only field: the value only changes through the menu.
        onValueChange = {},
        modifier = Modifier.menuAnchor(),
        readOnly = true,
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(
                expanded = expandedDelegate.value
            )
        },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.onTertiary,
            disabledLabelColor = Color.Transparent
        )
    )
    ExposedDropdownMenu(
        expanded = expandedDelegate.value,
        onDismissRequest = { expandedDelegate.value = false },
    ) {
        // Rows follow the list's order, so an empty list opens a menu with no rows.
        dropDownList.forEach { item ->
            // Display the label if the item has one, otherwise fall back to the
            // enum name.
            val displayText = item.let { if (it is HasValue) it.value else it.name }
            // On click, the label becomes the shown selection and the menu closes. The label is
            // then read back from selectedTextDelegate and copied into
            // workingHvacDropDownDelegate, so both states carry the same text.
            DropdownMenuItem(
                text = {
                    androidx.compose.material3.Text(
                        text = displayText,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                        fontSize = 14.sp
                    )
                },
                onClick = {
                    selectedTextDelegate.value = displayText
                    expandedDelegate.value = false
                    val selectedText = selectedTextDelegate.value
                    workingHvacDropDownDelegate.value = selectedText
                }
            )
        }
    }
}
