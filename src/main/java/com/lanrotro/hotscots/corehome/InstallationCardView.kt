package com.lanrotro.hotscots.corehome

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.HorizontalMultiBrowseCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.runBlocking

@Composable
fun InstallationInfoCardView(data: InstallationModel, pinnedInstallation: String, pinAction: () -> Unit, alertAction: (String) -> Unit) {

    Log.i("InstallationInfoCardView", "data $data")
    val configuration = LocalConfiguration.current
    // Held with remember so the flag survives recomposition; while it is true the help dialog is
    // composed, and both lambdas handed to AlertDialogProfile reset it to false, so whichever one
    // the dialog calls removes the dialog on the next recomposition.
    val helpState = remember { mutableStateOf(false) }
    if (helpState.value) {
        AlertDialogProfile(
            {
                helpState.value = false
            }, {
                runBlocking { helpState.value = false }
            }, "Help", "alertText"
        )
    }

    // The item-count lambda returns 4, so the carousel always has four pages, and the content
    // block below runs once per page with `it` set to an index from 0 to 3.
    val carouselState = rememberCarouselState { 4 }
    // The preferred item width is the whole screen width in dp, while the carousel itself is fixed
    // at 415dp wide with 8dp padding on each side, so each page is sized against the device width
    // and not against the carousel's own width.
    val cellWidth = configuration.screenWidthDp.dp
    val space = 8.dp

    HorizontalMultiBrowseCarousel(
        state = carouselState,
        preferredItemWidth = cellWidth,
        modifier = Modifier
            .width(415.dp)
            .height(175.dp),
        itemSpacing = space,
        contentPadding = PaddingValues(horizontal = space),
    ) {
        // The theme check runs inside each page, so every card follows a system dark-mode switch:
        // dark mode uses a fixed opaque colour, and light mode uses the theme's surface colour.
        val isDarkTheme = isSystemInDarkTheme()
        val colorVal = if (isDarkTheme) Color(0xFF192435) else MaterialTheme.colorScheme.surface
        val cardColors = CardDefaults.cardColors(
            containerColor = colorVal,
        )

        // maskClip clips the card to the carousel's per-item mask with small rounded corners, so
        // while the carousel shrinks an item during scrolling, the card's visible width shrinks
        // with it.
        ElevatedCard(
            colors = cardColors, modifier = Modifier
                .padding(8.dp)
                .height(175.dp)
                .maskClip(MaterialTheme.shapes.small)
        ) {
            // The page index, the installation data and both callbacks are passed to
            // InstallationInfoCardViewPageContent, and that object's Content() draws whatever
            // belongs on page `it`.
            with(InstallationInfoCardViewPageContent(it, data, pinnedInstallation, pinAction, alertAction)) { Content() }

        }
    }

}

/**
 * Draws the installation's name with a pin toggle, its review count with a help button, its high
 * and low ratings, and then three evenly spaced average scores.
 */
@Composable
fun InstallationInfoCarousel(data: InstallationModel, pinnedInstallation: String, pinAction: () -> Unit, alertAction: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {

            Text(
                text = data.location,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            // This is the only weighted child in the Row, so it takes all the width left over
            // whatever the 0.4f value is, and that pushes the pin button to the right edge.
            Spacer(modifier = Modifier.weight(0.4f))

            OutlinedButton(
                onClick = { pinAction() },
                modifier = Modifier
                    .height(33.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, Color.Gray),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color.Gray
                ),
            ) {

                // The two conditions are exact opposites, so only one label is shown once the
                // animation ends; if pinnedInstallation is "X" and data.location is "X", the unpin
                // label is shown. Pinning therefore works by comparing against the location text
                // itself.
                AnimatedVisibility(visible = pinnedInstallation != data.location) {
                    InstallationPinLabel()
                }

                AnimatedVisibility(visible = pinnedInstallation == data.location) {
                    InstallationUnpinLabel()
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 2.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Total Reviews: " + data.totalCounts,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.secondary,
            )
            IconButton(
                onClick = { alertAction() },
                modifier = Modifier.size(18.dp)
            ) {
                InstallationHelpIcon()
            }
        }

        // The text ".0" is added after each value as plain text, and the escaped backslash shows
        // up as a single backslash, so values that print as 5 and 2 give "High: 5.0 \ Low: 2.0".
        Text(
            text = "High: " + data.highRating + ".0 \\ Low: " + data.lowRating + ".0",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.secondary,
        )
        // Four spacers of equal weight surround the three score columns, so the free width is
        // split into four equal gaps and the columns are spread evenly across the row.
        Row(
            modifier = Modifier.padding(top = 13.dp),
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.weight(0.4f))
            Column(horizontalAlignment = Alignment.CenterHorizontally,) {

                (data.avgHotsRating ?: 0.0).let {
                    // A null average falls back to 0.0 and is shown with one decimal, so 3.46
                    // shows as "3.5" and null as "0.0". String.format uses the default locale, so
                    // some locales show a comma, such as "3,5".
                    Text(
                        text = String.format("%.1f", it),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
                Text(
                    text = "Hots",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            Spacer(modifier = Modifier.weight(0.4f))
            // The Cots score and the Other score below follow the same rules: null becomes 0.0,
            // and the value is rounded to one decimal.
            Column(horizontalAlignment = Alignment.CenterHorizontally,) {

                (data.avgCotsRating ?: 0.0).let {
                    Text(
                        text = String.format("%.1f", it),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
                Text(
                    text = "Cots",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            Spacer(modifier = Modifier.weight(0.4f))
            Column(horizontalAlignment = Alignment.CenterHorizontally,) {

                (data.avgOtherRating ?: 0.0).let {
                    Text(
                        text = String.format("%.1f", it),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                }
                Text(
                    text = "Other",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.secondary,
                )
            }
            Spacer(modifier = Modifier.weight(0.4f))

        }
    }
}

/**
 * Shows the installation's total attempts and responses, then a centred response rate with a help
 * button that calls iconAction.
 */
@Composable
fun InstallationResponseCarousel(data: InstallationModel, pinnedInstallation: String, iconAction: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {

            Text(
                text = data.location,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.weight(0.4f))
        }
        Text(
            text = "Total Attempts: " + data.totalResponses,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.secondary,
        )
        Text(
            text = "Total Responses: " + data.totalResponded,
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.secondary,
        )
        Row(
            modifier = Modifier.padding(top = 13.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With equal weights, this spacer and the one after the column split the leftover
            // width in half, which centres the rate column.
            Spacer(modifier = Modifier.weight(0.4f))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The rate is rounded to a whole number and gets a percent sign, so 87.6 shows as
                // "88%". A null rate shows as "--", which keeps a missing rate apart from a real
                // 0.0, which shows as "0%".
                Text(
                    text = data.responseRatePct?.let { map -> String.format("%.0f", map) + "%" } ?: "--",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.secondary,
                )
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Response Rates",
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        color = MaterialTheme.colorScheme.secondary,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    IconButton(
                        onClick = { iconAction() },
                        modifier = Modifier.size(18.dp)
                    ) {
                        InstallationHelpIconLarge()
                    }
                }
            }
            Spacer(modifier = Modifier.weight(0.4f))
        }
    }
}

@Composable
fun InstallationDFACCarousel(data: InstallationModel, pinnedInstallation: String, iconAction: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {

            Text(
                text = data.location,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.weight(0.4f))
        }
        Text(
            text = "Available DFAC's",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.secondary,
        )
        // The location text is looked up as a base's raw value; if no base matches, or the base
        // has no related list, the list is empty and the fallback message below is shown.
        val amountListItems = MilitaryBaseLocation.findBaseByRawValue(data.location)?.getRelatedDFACS() ?: emptyList()
        // The grid is shown only when at least one entry other than "Other" exists
        if (amountListItems.isNotEmpty() && amountListItems.any { it != "Other" }) {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(128.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // The filtered list is handed to ItemsIndexedItem, so each index points into the
                // same filtered list: ["A", "Other", "B"] becomes ["A", "B"], and index 1 refers
                // to "B".
                val filterOutOther = amountListItems.filter { it != "Other" }
                itemsIndexed(filterOutOther) { index, _ ->
                    with(ItemsIndexedItem(filterOutOther)) { Content(index) }
                }
            }
        } else {
            // Reached when the lookup gives nothing or every entry is "Other", so a list made only
            // of "Other" shows the same message as an empty one.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "No DFACs available for this installation. Contact support to add.",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Takes no data and draws only a fixed message, so it looks the same for every installation.
 */
@Composable
fun InstallationReportsCarousel() {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row() {

            // The Box fills the row's width and centres its content, so the centred text is placed
            // in the middle of the card's width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Check out portal.example/reports on desktop for more detailed reports.",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview(showBackground = true, name = "Location 3D Preview")
@Composable
public fun InstallationCardViewPreview() {

    HotsCotsTheme {
    }
}
