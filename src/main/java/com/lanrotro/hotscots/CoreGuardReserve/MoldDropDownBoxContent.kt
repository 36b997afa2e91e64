/*
 * Builds the field and menu of an exposed dropdown. A read-only text field shows the current
 * selection from selectedTextDelegate, and the menu beneath it lists the entries of dropDownList.
 * The field's trailing icon and the menu both read expandedDelegate, so that one state drives
 * opening and closing. Picking a row writes its label into both selectedTextDelegate and
 * moldDropDownDelegate, then collapses the menu.
 */
package com.lanrotro.hotscots.CoreGuardReserve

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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.MoldDropDownBoxContent(
    selectedTextDelegate: MutableState<String>,
    expandedDelegate: MutableState<Boolean>,
    dropDownList: List<Enum<*>>,
    moldDropDownDelegate: MutableState<String>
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
        onDismissRequest = CollapseMenuAction(expandedDelegate),
    ) {
        // Rows are built by the shared item helper, which receives the same three states so a
        // click can update them.
        DropDownMenuItemsContent(
            dropDownList = dropDownList,
            selectedTextDelegate = selectedTextDelegate,
            expandedDelegate = expandedDelegate,
            moldDropDownDelegate = moldDropDownDelegate
        )
    }
}
