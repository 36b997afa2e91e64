/*
 * Holds fixed UI pieces for the DFAC submit form: a one-line title, a help icon and two button
 * labels. Each is created once and shared, because none depends on input.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Quiz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

object `ComposableSingletons$DFACSubmitFormKt` {
    /**
     * With maxLines 1 and Ellipsis, a title too long for its space is cut to one line ending in an
     * ellipsis.
     */
    internal val lambda_1: @Composable (() -> Unit) = { Text(
        "Submit Hots",
        fontSize = 16.sp,
        fontFamily = gilroyFontFamily,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    ) }

    /**
     * The padding comes after the size, so it shrinks the 20dp box from inside. That leaves 20 by
     * 15dp (20 minus 5) for the glyph, which sits raised above the bottom edge.
     */
    internal val lambda_2: @Composable (() -> Unit) = { Icon(
        imageVector = Icons.Rounded.Quiz,
        contentDescription = "Help",
        modifier = Modifier
            .size(20.dp)
            .padding(
                bottom = 5.dp
            ),
        tint = MaterialTheme.colorScheme.primary
    ) }

    /**
     * The RowScope receiver lets this label fill a button's content slot.
     */
    internal val lambda_3: @Composable() (RowScope.() -> Unit) = { ButtonText(text = "Submit") }

    internal val lambda_4: @Composable() (RowScope.() -> Unit) = { ButtonText(text = "Show Optional Questions") }
}
