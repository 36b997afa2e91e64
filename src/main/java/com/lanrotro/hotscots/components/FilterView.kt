/*
 * Builds a filter screen that writes each control's value straight into a shared FilterViewModel.
 * The rating slider sets starRating, the branch dropdown sets selectedBranch, and the highlight
 * tag chips add to or remove from filterHighlightTags. Nothing is filtered while the user edits.
 * The Apply button calls shouldApplyFilter and then reads filterApplied to decide whether to call
 * the caller's applyFilter callback. The chips own no selection state: they read
 * filterHighlightTags to mark themselves and change it only through add and remove lambdas
 * supplied by FilterView.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material3.FilterChip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.fluent.mobile.icons.R
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * Takes the view model to write into and an applyFilter callback that runs only when a press of
 * Apply finds filterApplied true.
 */
@Composable
fun FilterView(filterViewModel: FilterViewModel, applyFilter: () -> Unit) {
    var rating by remember{ mutableFloatStateOf(0.0f) }

    Scaffold { contentPadding ->
        // Screen content
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)
        ) {
            // Header
            Row(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
                // Equal-weight spacers on both sides split the leftover width evenly, which
                // centres the title; the same pattern centres the Apply button below.
                Spacer(Modifier.weight(0.1f))
                Text("Filters", modifier = Modifier.padding(20.dp),
                    fontFamily = gilroyFontFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                Spacer(Modifier.weight(0.1f))
            }
            // The slider keeps its own display state and pushes each new value into starRating as
            // the thumb moves.
            RatingSliderFilterView(onValueChange = {
                // update value
                filterViewModel.starRating.floatValue = it
            })
            // The branch the feed is narrowed to.
            FilterBranchDropDown { filterViewModel.selectedBranch.value = it }

            // Filter Highlight Tags
            HighlightTagsFilter(
                filterViewModel = filterViewModel,
                addTagAction = { tag ->
                    val previousList = filterViewModel.filterHighlightTags.value
                    filterViewModel.filterHighlightTags.value = previousList + tag
                },
                removeTagAction = { tag ->
                    val previousList = filterViewModel.filterHighlightTags.value
                    filterViewModel.filterHighlightTags.value = previousList - tag
                }
            )

            // Apply Button
            Row {
                Spacer(Modifier.weight(0.1f))
                // shouldApplyFilter is called first and filterApplied is read after it returns, so
                // the callback fires only when the flag is true at that point; when it is false,
                // the press does nothing beyond that call.
                Button(
                    onClick = {
                        filterViewModel.shouldApplyFilter()
                        if (filterViewModel.filterApplied.value) {
                            applyFilter()
                        }
                    },
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                    content = {
                        Text("Apply filter", textAlign = TextAlign.Center)
                    }
                )
                Spacer(Modifier.weight(0.1f))
            }
        }
    }
}

/**
 * Shows a header and a two-row grid with one chip per HighlightTagType, passing the add and remove
 * actions through to each chip unchanged.
 */
@Composable
fun HighlightTagsFilter(
    filterViewModel: FilterViewModel,
    addTagAction: (String) -> Unit,
    removeTagAction: (String) -> Unit
) {
    // Sorting the rawValue strings gives an alphabetical order independent of the enum's
    // declaration order; chips look up their tag by index into this list, so this order is the
    // order on screen.
    val tags = HighlightTagType.entries.map { it.rawValue }.sorted()
    // The grid height of 95 dp below is sized for two rows, so changing this count also needs that
    // height changed.
    val maxVisibleRows = 2

    Row(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_fluent_tag_16_filled),
            contentDescription = "Filter box"
        )
        Text("Highlight Tags", modifier = Modifier.padding(start = 5.dp),
            fontFamily = gilroyFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    }

    // 2 rows grid view of filters
    LazyHorizontalGrid(
        rows = GridCells.Fixed(maxVisibleRows),
        modifier = Modifier
            .fillMaxWidth()
            .padding(13.dp)
            .height(95.dp),  // Adjust the height to accommodate 2 rows of tag
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // A horizontal grid with a fixed row count fills each column top to bottom before starting
        // the next, so tags 0 and 1 share the first column, 2 and 3 the second, and further
        // columns scroll sideways within the fixed height.
        items(tags.size) { listItem ->
            HighlightTagsFilterItem(tags,filterViewModel,removeTagAction,addTagAction, listItem) // Create an item for each tag
        }
    }
}

/**
 * Shows a 0 to 5 slider and a text line for its value, reporting every change through
 * onValueChange.
 */
@Composable
fun RatingSliderFilterView(onValueChange: (Float) -> Unit) {
    // This state starts at 0 each time the composable enters composition and is never read from
    // the view model, so the thumb does not show an earlier starRating.
    var rating by remember { mutableFloatStateOf(0.0f) }  // State to store the slider's value

    Row(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_fluent_star_16_filled),
            contentDescription = "Filter box"
        )
        Text("Review Rating", modifier = Modifier.padding(start = 5.dp),
            fontFamily = gilroyFontFamily, fontWeight  = FontWeight.Bold, fontSize  = 16.sp)
    }

    // steps = 4 places four stops between the ends, giving six positions: 0, 1, 2, 3, 4 and 5.
    Slider(
        value = rating,
        onValueChange = {
            rating = it
            onValueChange(rating)
        },
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
        valueRange = 0f..5f,
        steps = 4,
        colors = SliderDefaults.colors(
            thumbColor = MaterialTheme.colorScheme.secondary,
            activeTrackColor = MaterialTheme.colorScheme.secondary,
            inactiveTrackColor = MaterialTheme.colorScheme.secondaryContainer
        )
    )
    // Display the selected rating value
    if (rating.toInt() == 0) {
        // toInt truncates, so any value below 1.0 is labelled Any.
        Text("Any", modifier = Modifier.padding(bottom = 20.dp),
            fontFamily = gilroyFontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    } else {
        // A Float prints with its decimal, so a rating of 3 shows as 3.0.
        Text(rating.toString(), modifier = Modifier.padding(bottom = 20.dp),
            fontFamily = gilroyFontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    }
}

/**
 * Read-only dropdown of every FilterBranchOfService; choosing an item updates the shown name,
 * closes the menu and reports the branch to onBranchChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterBranchDropDown(onBranchChange: (FilterBranchOfService) -> Unit) {
    // branchList[0] below throws if the enum has no entries, so it must keep at least one.
    val branchList = FilterBranchOfService.values().toList()
    var expanded by remember { mutableStateOf(false) }
    // The first branch is shown at start, but onBranchChange is not called until the user picks an
    // item, so selectedBranch keeps whatever value the view model already holds.
    var selectedText by remember { mutableStateOf(branchList[0].displayName) }

    Box(contentAlignment = Alignment.TopStart) {
        // onExpandedChange flips the flag on each anchor tap, so a second tap closes the menu.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier.width(200.dp)
        ) {
            // menuAnchor ties this field to the menu for positioning; readOnly together with a
            // no-op onValueChange means the text changes only through selectedText.
            TextField(
                value = selectedText,
                onValueChange = {},
                modifier = Modifier.menuAnchor(),
                readOnly = true,
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Blue,
                    disabledLabelColor = Color.Transparent
                )
            )

            // Dismissing by tapping outside closes the menu without changing the selection or
            // calling onBranchChange.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                }
            ) {
                branchList.forEach { branch ->
                    DropdownMenuItem(
                        text = { Text(branch.displayName) },
                        onClick = {
                            selectedText = branch.displayName
                            expanded = false
                            onBranchChange(branch)
                        }
                    )
                }

            }
        }
    }
}

/** One highlight tag in the filter; tapping it adds the tag to the filter, or takes it out. */
@Composable
fun HighlightTagsFilterItem(
    tags: List<String>,
    filterViewModel: FilterViewModel,
    removeTagAction: (String) -> Unit,
    addTagAction: (String) -> Unit,
    index: Int
) {
    // index comes from the grid's items(tags.size), so it is always within tags.
    val tag = tags[index]
    // Selection is read from the view model when the chip composes rather than kept locally, so
    // the chip follows whatever filterHighlightTags holds.
    val selected = tag in filterViewModel.filterHighlightTags.value
    // Add runs only when the tag is absent, so the list + tag in FilterView gains no duplicates
    // from chip taps, and list - tag removes the single occurrence.
    FilterChip(
        selected = selected,
        onClick = { if (selected) removeTagAction(tag) else addTagAction(tag) },
        label = { Text(tag, fontFamily = gilroyFontFamily) }
    )
}
