/*
 * Shows a facility-type picker: a title, a details block for the chosen type, a two-row horizontal
 * grid of chips and a Continue button. One remembered state value holds the selection. Tapping a
 * chip writes it, and the recomposition that follows recomputes the review count and shows the
 * details block. The count is the number of entries in the given list whose facilityType text
 * equals the selected type's displayName. Continue hands the current selection to action, which is
 * NA if no chip has been tapped yet.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun OtherSelectionView(
    list: List<OtherDataModel>?,
    padding: PaddingValues,
    action : (FacilityType) -> Unit
) {
    // remember keeps the selection across recompositions but not across configuration changes,
    // since this is not rememberSaveable. Starting at NA keeps the details block hidden until the
    // first tap.
    val optionSelected = remember { mutableStateOf(FacilityType.NA) }
    // NA means "nothing selected", so it is not offered as an option
    val options = FacilityType.entries.filter { it != FacilityType.NA }
    // Holds 0 when list is null. Entries match
    // only when facilityType equals the selected displayName exactly.
    val count = list?.count { it.facilityType == optionSelected.value.displayName } ?: 0

    Column(
        modifier = Modifier
            .padding(padding)
    ){
        Text(
            text = "Which facility would \nyou like to review",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 30.sp
        )
        // This spacer and the one after the grid both have weight 0.4f, so they split the leftover
        // height of the Column equally. The title stays at the top and the grid sits midway before
        // the button. Weight only takes effect when the Column is given a bounded height.
        Spacer(Modifier.weight(0.4f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center) {
                // The block fades and expands in with the default transitions once a non-NA option
                // is chosen. It never hides again, because a chip can only set a real option and
                // never NA.
                androidx.compose.animation.AnimatedVisibility(visible = optionSelected.value != FacilityType.NA)
                {
                    Column(horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center) {
                        Text(
                            text = optionSelected.value.displayName,
                            fontFamily = gilroyFontFamily,
                            fontWeight = FontWeight.ExtraBold,
                            fontSize = 20.sp,
                            textDecoration = TextDecoration.Underline,
                        )
                        Text(
                            text = optionSelected.value.getDescription(),
                            color = MaterialTheme.colorScheme.secondary,
                            fontFamily = gilroyFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                        // The count is read from the value computed at the top. For example, if
                        // two list entries carry the selected type's displayName, this reads
                        // "Total Reviews: 2". A null list gives "Total Reviews: 0".
                        Text(
                            text = "Total Reviews: $count",
                            modifier = Modifier.padding(bottom = 30.dp),
                            color = MaterialTheme.colorScheme.secondary,
                            fontFamily = gilroyFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // With two fixed rows, items fill column by column: index 0 goes top, index 1 bottom,
        // index 2 at the top of the next column. The 150dp height less the 6dp gap gives each row
        // 72dp. When the chips are wider than the screen, the grid scrolls sideways.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .height(150.dp).fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Modifier order matters for each chip. clickable comes first, so the tap area covers
            // the whole pill. background comes before padding, so the gray rounded shape also
            // covers the 15dp and 5dp padding around the text.
            itemsIndexed(options) {index, item->
                Text(
                    text = item.displayName,
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            // Writing the state triggers recomposition, which updates the count,
                            // the name and the description shown above.
                            optionSelected.value = item
                        }
                        .background(
                            Color.Gray,
                            RoundedCornerShape(18.dp)
                        )
                        .padding(horizontal = 15.dp, vertical = 5.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            }
        }
        Spacer(Modifier.weight(0.4f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bottom padding is applied inside the fixed 75dp height, so the visible button is
            // about 55dp tall, with 20dp of space beneath it.
            Button(
                onClick = { action.invoke(optionSelected.value) },
                modifier = Modifier
                    .width(250.dp)
                    .height(75.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
            ) { ButtonText("Continue") }
        }
    }
}

@Preview
@Composable
fun HomeViewPreview() {
    HotsCotsTheme {

    }
}
