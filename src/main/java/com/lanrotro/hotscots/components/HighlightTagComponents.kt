/*
 * Shows highlight tags as Material filter chips inside a titled elevated card. The read-only view
 * sorts a given tag list and lays it out in one centered row when there are two or fewer tags, or
 * otherwise in a two-row grid that scrolls sideways. The review view lists every HighlightTagType
 * value and, on each tap, adds the tag to or removes it from the view model's
 * selectedHighlightTags. Both views are wrapped in GroupBox, whose header label runs a supplied
 * action when tapped; the review view uses that action to open an explanatory alert through the
 * view model.
 */
package com.lanrotro.hotscots.components

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.microsoft.fluent.mobile.icons.R
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme

@Composable
fun CotsHighlightTagsUserView(tags: List<String>) {
    // Sorting gives a fixed alphabetical order whatever order the caller passes, so ["b", "a"]
    // always shows as a, b.
    val sortedTags = tags.sorted()
    // An empty action, so tapping the header here does nothing.
    GroupBox(label = "Highlights", highlightAction = {

    }) {
        // The test uses the unsorted list, but the size is the same. Zero to two tags fit one
        // centered row, while three or more go into the grid.
        if (tags.size <= 2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically

            ) {
                sortedTags.forEach {
                    // A no-op click and the default unselected state keep these chips
                    // display-only.
                    HighlightTag(it, onClick = {})
                }
            }
        } else {
            // With two fixed rows the grid fills column by column, so five tags appear as columns
            // (a, b), (c, d), (e), and the 90dp height is split between the two rows.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(count = sortedTags.size) {
                    HighlightTag(sortedTags[it], onClick = {})
                }
            }
        }
    }
}

@Composable
fun CotsHighlightReviewTagsView(coreManager: CoreDataListViewModel) {
    // Every enum entry's raw value, sorted, forms the full list of choices, whatever is already
    // selected.
    val allTags = HighlightTagType.entries.map { it.rawValue }.sorted()
    GroupBox(label = "Highlights", highlightAction = {
        coreManager.showAlertDialog(
            title = "Highlight Tags",
            message = "Enhance your Cots reviews with quick highlight tags! Effortlessly capture and categorize positive and negative aspects, making it easier than ever to pinpoint specific qualities and trends"
        )
    }) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(13.dp)
                .height(95.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Whether a chip is selected is read from the current value each time the item
            // composes. Its click handler then removes the tag if it was present, or adds it if it
            // was not.
            items(count = allTags.size) { index ->
                // Tapping a tag toggles its membership in the selected set
                if (coreManager.selectedHighlightTags.value.contains(allTags[index])) {
                    HighlightTag(allTags[index], selected = true, onClick = {
                        Log.d(
                            "TAG",
                            "CotsHighlightReviewTagsView selected: ${allTags[index]} ${coreManager.selectedHighlightTags.value}"
                        )
                        coreManager.apply {
                            // Assigns a value computed from the current one minus this tag.
                            selectedHighlightTags.value -= allTags[index]
                        }
                    })
                } else {
                    HighlightTag(
                        allTags[index],
                        selected = false,
                        onClick = {
                            Log.d(
                                "TAG",
                                "CotsHighlightReviewTagsView unselect: ${allTags[index]} ${coreManager.selectedHighlightTags.value}"
                            )
                            coreManager.apply {
                                // Assigns a value computed from the current one plus this tag.
                                selectedHighlightTags.value += allTags[index]
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun HighlightTag(tag: String, selected: Boolean = false, onClick: () -> Unit) {
    // The leading icon comes from looking up the chip's text with fromDisplayName, so tags shown
    // here are expected to be display names that lookup recognises.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                tag,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        },
        leadingIcon = {
            Icon(
                HighlightTagType.fromDisplayName(tag).icon,
                contentDescription = "$tag icon",
            )
        },
    )
}

@Composable
fun GroupBox(
    label: String,
    highlightAction: () -> Unit,
    content: @Composable () -> Unit,
) {
    // In dark theme the card uses a fixed dark color instead of the theme's surface color; in
    // light theme it follows the theme.
    val containerColor = if (isSystemInDarkTheme()) Color(0xFF192435) else MaterialTheme.colorScheme.surface
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks this icon as decorative for accessibility
                // services.
                Icon(painter = painterResource(id = R.drawable.ic_fluent_info_16_filled), contentDescription = null)
                // Only the label text is clickable, not the icon or the rest of the card, so
                // highlightAction fires just from taps on the text.
                Text(
                    label,
                    modifier = Modifier
                        .padding(5.dp)
                        .clickable { highlightAction() },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF616161)
                )
            }
            Spacer(Modifier.height(8.dp))
            // Caller content is placed below the header and an 8dp spacer.
            content()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HighlightTagPreview() {
    // The preview applies the theme but has no content inside it.
    HotsCotsTheme {
    }
}
