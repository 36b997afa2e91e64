/*
 * Shows an exposed dropdown for choosing one enum constant as text. A tap on the read-only field
 * toggles the menu. A row click copies that row's label into the field, closes the menu and stores
 * the label in lodgingBilletingSpaceDropDownDelegate. These are the steps
 * LodgingBilletingSpaceMenuContent and LodgingBilletingSpaceMenuItemClick perform with
 * caller-owned state. Here, though, the field text and open flag stay private to this composable.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.components.HasValue

@Composable
@ExperimentalMaterial3Api
fun <T : Enum<*>> LodgingBilletingSpaceOptionalDropDown(
    dropDownList: List<T>,
    value: String?,
    lodgingBilletingSpaceDropDownDelegate: MutableState<String?>
) {
    //state for the dropDown
    var expanded by remember { mutableStateOf(false) }
    // The initial text comes from `value` only once, because remember has no key. Null becomes an
    // empty field, and the delegate is not seeded with it.
    var selectedText by remember { mutableStateOf(value ?: "") }

    // Placing the field as menuAnchor inside this box positions the menu under the field and lets
    // taps on the field open it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
    ) {
        //Text Box
        TextField(
            value = selectedText,
            onValueChange = {},
            //shares interaction surface with ExposedDropdownMenuBox
            modifier = Modifier.menuAnchor(),
            //text is only set by picking a menu option
            readOnly = true,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded
                )
            },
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

        //Drop Down
        ExposedDropdownMenu(
            expanded = expanded, onDismissRequest = {
                expanded = false
            },
        ) {
            //show list option
            dropDownList.forEach { item ->
                val itemText: String = if (item is HasValue) {
                    // HasValue items display their value property, and other items display their
                    // enum name. For example, a constant SHARED without HasValue appears and is
                    // stored as "SHARED".
                    item.value
                } else {
                    item.name
                }
                // The delegate receives only the text. Callers that need the enum constant back
                // must match on this string.
                DropdownMenuItem(
                    text = { Text(text = itemText, fontSize = 14.sp, fontWeight = FontWeight.Medium) },
                    onClick = {
                        //update text, text box and close menu
                        selectedText = itemText
                        expanded = false
                        lodgingBilletingSpaceDropDownDelegate.value = selectedText
                    })
            }
        }
    }
}
