/*
 * Defines two Material 3 alert dialogs, each with one confirm button. The first appends a blue,
 * underlined FAQ phrase to its body, tags that phrase with a URL annotation and passes the URL to
 * the caller when a tap lands on it. The second shows plain title and body text in
 * gilroyFontFamily at fixed sizes. Both only forward dismissal and confirmation to the caller's
 * callbacks.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun AlertDialogAnnotated(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    onLinkClick: (String) -> Unit
) {
    val annotatedString = buildAnnotatedString {
        append(dialogText)
        pushStyle(SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline))
        append(" Hots&Cots FAQ")
        // The range is measured back from the current length after the append, so it covers
        // exactly the 14-character link phrase. With a 20-character dialogText, the annotation
        // spans offsets 20 to 34.
        addStringAnnotation(
            tag = "URL",
            annotation = "https://docs.example/faq",
            start = length - " Hots&Cots FAQ".length,
            end = length
        )
        pop()
    }
    // Showing and hiding are left to the caller, which must stop composing this dialog in its
    // callbacks.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onConfirmation() }
            ) {
                Text("Okay")
            }
        },
        title = {
            Text(text = dialogTitle)
        },
        text = {
            @Suppress("DEPRECATION")
            ClickableText(
                text = annotatedString,
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            onLinkClick(annotation.item)
                        }
                }
            )
        }
    )
}

@Composable
fun AlertDialogProfile(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String
) {
    // The title is sized at 18.sp and the body at 16.sp, so the title reads larger.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onConfirmation() },
            ) {
                Text("OK")
            }
        },
        title = {
            Text(
                text = dialogTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyFontFamily
            )
        },
        text = {
            Text(
                text = dialogText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = gilroyFontFamily
            )
        }
    )
}
