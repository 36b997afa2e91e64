/*
 * Draws the anchor field and the option list of a Material 3 exposed dropdown, using two states
 * that the caller owns. The caller must pass an ExposedDropdownMenuBoxScope to invoke, because
 * menuAnchor and ExposedDropdownMenu come from that scope. Opening the menu is left to the
 * enclosing box, and this code only ever sets expanded to false. Picking an entry stores that
 * entry's display string in selectedText, not the enum constant.
 */
package com.lanrotro.hotscots.components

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

/**
 * Both states are read and written here and by the caller, so they must be the same objects the
 * enclosing box uses.
 */
internal class OptionalDropDownMenuBoxContent(
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val dropDownList: List<Enum<*>>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        scope.run {
            // The field is read-only and its change handler does nothing, so the text changes only
            // through a menu click.
            TextField(
                value = selectedText.value,
                onValueChange = {},
                modifier = Modifier.menuAnchor(),
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                colors =
                    TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = MaterialTheme.colorScheme.onTertiary,
                        disabledLabelColor = Color.Transparent,
                    ),
            )
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                dropDownList.forEach { entry ->
                    val entryDisplayValue = (entry as? HasValue)?.value ?: entry.name
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = entryDisplayValue,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        },
                        onClick = {
                            selectedText.value = entryDisplayValue
                            expanded.value = false
                            // Reads back the new selection; the value is not used
                            selectedText.value
                        },
                    )
                }
            }
        }
    }
}
