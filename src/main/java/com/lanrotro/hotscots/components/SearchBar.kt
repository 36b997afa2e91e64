/*
 * A single-line text field with a placeholder drawn over it. The text lives in local remembered
 * state, and each edit is also passed to onValueChange, so the caller sees changes but cannot set
 * or clear the text. The placeholder is toggled only by focus events.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    placeholder: String = "",
    onValueChange: (String) -> Unit = {}
) {
    // The field always starts empty, since no initial value is taken from the caller.
    var text by remember { mutableStateOf("") }
    // Starts hidden when the placeholder is empty; from the first focus change on, focus and
    // the entered text decide.
    var showPlaceholder by remember { mutableStateOf(placeholder != "") }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        BasicTextField(
            value = text,
            onValueChange = {
                text = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    // The placeholder is shown whenever the field is not focused and empty
                    showPlaceholder = !focusState.isFocused && text.isEmpty()
                },
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 16.sp
            ),
            singleLine = true,
            maxLines = 1
        )

        // Example: focus the field, type "abc" and leave, and the placeholder stays hidden; clear
        // the text and leave again, and it returns.
        if (showPlaceholder) {
            // Drawn after the field in the same Box, so it sits on top of the field at the
            // top-start corner.
            Text(
                text = placeholder,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
