/*
 * Builds the office space picker as a read-only text field showing the current selection, anchored
 * to a menu listing the options. The field and the menu share selectedText and expanded, and the
 * menu's rows write the picked label back through OfficeSpaceMenuItems, which also updates
 * officeSpaceDropDown. It must run inside an exposed dropdown menu box, because menuAnchor and
 * ExposedDropdownMenu come from that receiver scope.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanrotro.hotscots.components.OptionalDropDownValueChange
import com.lanrotro.hotscots.components.getExpanded
import com.lanrotro.hotscots.components.getSelectedText

@Composable
fun ExposedDropdownMenuBoxScope.OfficeSpaceDropDownBox(
    selectedText: MutableState<String>,
    expanded: MutableState<Boolean>,
    dropDownList: List<Enum<*>>,
    officeSpaceDropDown: MutableState<String>
) {
    // readOnly blocks typing, so the value changes only through menu clicks; the transparent
    // containers leave only the indicator line, coloured onTertiary while unfocused.
    TextField(
        value = getSelectedText(selectedText),
        onValueChange = remember { OptionalDropDownValueChange },
        readOnly = true,
        trailingIcon = { DropDownTrailingIcon(expanded) },
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = Color.Black,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.onTertiary,
            focusedIndicatorColor = Color.Transparent,
            disabledLabelColor = Color.Transparent
        ),
        modifier = Modifier.menuAnchor()
    )

    // remember keeps one DropDownDismiss per composition slot, holding the first expanded state it
    // received.
    ExposedDropdownMenu(
        expanded = getExpanded(expanded),
        onDismissRequest = remember { DropDownDismiss(expanded) }
    ) {
        // OfficeSpaceMenuItems needs the menu's column scope as its receiver.
        OfficeSpaceMenuItems(
            dropDownList,
            selectedText,
            expanded,
            officeSpaceDropDown
        )
    }
}
