/*
 * Draws the background behind a swipe-to-dismiss row: a tinted fill for a swipe in either
 * direction, and a thumbs-up icon at the trailing edge only for end-to-start swipes. Colour and
 * icon scale follow the state's target value, so they change as soon as the target changes, before
 * the swipe settles.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun RowScope.SwipeDismissBoxContent(
    dismissState: SwipeToDismissBoxState,
) {
    // Both directions use the same container colour, while Settled uses Color.Unspecified, so the
    // row has no visible fill at rest.
    val color = when (dismissState.targetValue) {
        SwipeToDismissBoxValue.EndToStart -> {
            MaterialTheme.colorScheme.primaryContainer
        }

        SwipeToDismissBoxValue.StartToEnd -> {
            MaterialTheme.colorScheme.primaryContainer
        }

        SwipeToDismissBoxValue.Settled -> {
            Color.Unspecified
        }
    }
    val animColor = animateColorAsState(color, label = "Helpful Post")
    val alignment = Alignment.CenterEnd
    val icon = Icons.Rounded.ThumbUp
    // The icon grows from 0.75 to full size when a swipe targets a direction and shrinks back when
    // the target returns to Settled.
    val scale by animateFloatAsState(
        if (dismissState.targetValue == SwipeToDismissBoxValue.Settled) 0.75f else 1f,
        label = ""
    )

    // CenterEnd puts the icon on the side an end-to-start swipe reveals, and the 20dp padding
    // keeps it off the edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(animColor.value)
            .padding(horizontal = 20.dp),
        contentAlignment = alignment
    ) {
        // The like icon only shows while swiping from end to start
        if (dismissState.targetValue == SwipeToDismissBoxValue.EndToStart) {
            Icon(
                icon,
                contentDescription = "Like Icon",
                modifier = Modifier
                    .scale(scale),
            )
        }
    }
}
