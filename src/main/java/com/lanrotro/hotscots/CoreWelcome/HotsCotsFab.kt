/*
 * Shows a right-aligned column of extended floating action buttons whose set depends on a
 * caller-owned mode flag. When isGuardReserveMode is true, one reserve-submit button appears.
 * Otherwise Hots, Cots and Other buttons appear. A Cancel button always follows. Every button is
 * drawn by FabButton, which only forwards its click to the lambda the caller supplied.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.microsoft.fluent.mobile.icons.R
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun HotsCotsFab(
    isGuardReserveMode: MutableState<Boolean>,
    guardReserveActions: () -> Unit,
    hotsActions: () -> Unit,
    cotsActions: () -> Unit,
    otherActions: () -> Unit,
    cancelAction: () -> Unit,
) {
    // This interaction source is kept across recompositions and passed only to the Cots button.
    // The other buttons each get their own source inside FabButton.
    val source = remember { MutableInteractionSource() }

    // End alignment lines up the right edges of buttons whose labels differ in width.
    Column(horizontalAlignment = Alignment.End) {
        // Reading .value here subscribes this composable to the state, so flipping the flag
        // elsewhere swaps the button set on the next recomposition.
        if (isGuardReserveMode.value) {
            FabButton(
                text = "Submit H&C Reserve",
                iconRes = R.drawable.ic_fluent_building_government_20_filled,
                onClick = guardReserveActions
            )
        } else {
            FabButton(
                text = "Hots",
                iconRes = R.drawable.ic_fluent_food_20_filled,
                onClick = hotsActions
            )

            FabButton(
                text = "Cots",
                iconRes = R.drawable.ic_fluent_bed_20_filled,
                interactionSource = source,
                onClick = cotsActions
            )

            FabButton(
                text = "Other",
                iconRes = R.drawable.ic_fluent_building_20_filled,
                onClick = otherActions
            )
        }

        // Cancel sits outside the if, so it is shown at the bottom in both modes.
        FabButton(
            text = "Cancel",
            icon = Icons.Rounded.Cancel,
            onClick = cancelAction
        )
    }

}

@Composable
private fun FabButton(
    text: String,
    iconRes: Int? = null,
    icon: ImageVector? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
) {
    // When no source is passed in, a remembered one is created so the button keeps the same source
    // across recompositions.
    val source = interactionSource ?: remember { MutableInteractionSource() }

    ExtendedFloatingActionButton(
        text = {
            Text(
                text,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp
            )
        },
        icon = {
            // A drawable resource takes precedence over a vector icon
            when {
                iconRes != null -> Icon(painter = painterResource(iconRes), contentDescription = null)
                // If both iconRes and icon are null, neither branch matches and the icon slot
                // stays empty.
                icon != null -> Icon(icon, contentDescription = null)
            }
        },
        onClick = onClick,
        modifier = Modifier.padding(10.dp),
        interactionSource = source,
    )
}

@Preview(showBackground = true)
@Composable
fun StarRatingPreview() {
    // HotsCotsTheme applies the app theme to whatever content is placed in its braces.
    HotsCotsTheme {
    }
}
