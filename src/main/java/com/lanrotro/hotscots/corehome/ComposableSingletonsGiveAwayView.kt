/*
 * Holds fixed UI pieces for the giveaway screen: a one-line title, a close icon, a linked-source
 * label and a GiveAwayView with an empty callback. Each is created once and reused, because
 * nothing in them varies.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

object `ComposableSingletons$GiveAwayViewKt` {
    internal val lambda_1: @Composable (() -> Unit) = { Text(
        "Giveaway",
        fontSize = 16.sp,
        fontFamily = gilroyFontFamily,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    ) }

    /**
     * Accessibility services read the contentDescription aloud for this icon.
     */
    internal val lambda_2: @Composable (() -> Unit) = { Icon(
        imageVector = Icons.Outlined.Close,
        contentDescription = "Close",
    ) }

    /**
     * In the RowScope the icon and text are laid out side by side in this order. The icon's 10dp
     * end padding sets the gap between them.
     */
    internal val lambda_3: @Composable() (RowScope.() -> Unit) = {
        Icon(
            Icons.Rounded.Link,
            "From the green notebook link icon",
            Modifier.padding(end = 10.dp)
        )
        Text(
            modifier = Modifier,
            text = "From The Green Notebook",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * The empty trailing lambda makes the callback do nothing, so this instance renders the view
     * without reacting to it.
     */
    internal val lambda_4: @Composable (() -> Unit) = { GiveAwayView { } }
}
