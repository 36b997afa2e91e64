/*
 * Shows a read-only text field that opens a menu of enum constants and, when one is picked, shows
 * its display text and writes that text into the caller's state. The field text and the
 * open/closed flag are local remembered state. Only the chosen string reaches the caller, through
 * latrineSpaceDropDownDelegate. The delegate is written only on a click, so it keeps whatever the
 * caller put in it until the user picks an item.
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
fun <T : Enum<*>> LatrineSpaceOptionalDropDown(
    dropDownList: List<T>,
    value: String?,
    latrineSpaceDropDownDelegate: MutableState<String?>
) {
    //state for the dropDown
    var expanded by remember { mutableStateOf(false) }
    // The remember has no key, so `value` is read only on first composition and later changes to
    // it are ignored. A null value starts the field empty.
    var selectedText by remember { mutableStateOf(value ?: "") }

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
                    // Smart cast: items that implement HasValue show their value property. All
                    // other items fall back to the constant's declared name, so a plain constant
                    // NONE shows "NONE".
                    item.value
                } else {
                    item.name
                }
                // An empty list gives a menu with no rows. Two items with the same text look
                // identical to the caller, because only the string is passed on.
                DropdownMenuItem(
                    text = { Text(text = itemText, fontSize = 14.sp, fontWeight = FontWeight.Medium) },
                    onClick = {
                        //update text, text box and close menu
                        selectedText = itemText
                        expanded = false
                        latrineSpaceDropDownDelegate.value = selectedText
                    })
            }
        }
    }
}
