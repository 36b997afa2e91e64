/*
 * Shows a horizontally scrolling row of bordered cards, one for each BranchBannerModel, each with
 * a logo and the branch's display name. Tapping a card sends that model's branch through the row
 * view's callback up to the scroll view's navigationAction, so the caller decides where to go. The
 * sample list feeds the preview.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

val mockBranchBannerData = BranchBannerModel(FilterBranchOfService.COASTGUARD, 23, R.drawable.army_logo)

val mockBranchBannerDataList = listOf(
    BranchBannerModel(FilterBranchOfService.COASTGUARD, 23, R.drawable.army_logo)
)

@Composable
internal fun BranchScrollBannerScrollView(
    data: List<BranchBannerModel>,
    navigationAction: (FilterBranchOfService) -> Unit,
) {
    LazyRow(
        modifier = Modifier.padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // No key is given, so Compose tracks items by their position, and an empty list draws
        // nothing.
        itemsIndexed(data) { _, modelData ->
            BranchScrollBannerRowView(modelData) {
                navigationAction(it)
            }
        }
    }
}

@Composable
internal fun BranchScrollBannerRowView(
    data: BranchBannerModel,
    branchSelectionAction: (FilterBranchOfService) -> Unit,
) {

    val shape = RoundedCornerShape(8.dp)
    val stroke = BorderStroke(1.dp, Color.Gray)

    // The clickable modifier covers the whole card, border included, and reports data.branch
    // rather than the whole model.
    Card(
        modifier = Modifier.clickable(
            onClick = { branchSelectionAction.invoke(data.branch) }
        ),
        shape = shape,
        border = stroke
    ) {
        // Padding comes before the size modifiers, so 85 by 45 dp is the inner content area and
        // the column takes 93 by 63 dp (4 dp each side horizontally, 4 plus 5 dp each side
        // vertically).
        Column(
            modifier = Modifier
                .padding(4.dp)
                .padding(vertical = 5.dp)
                .width(85.dp)
                .height(45.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 20 dp corner radius on a 20 dp tall image gives fully rounded ends.
            Image(
                painter = painterResource(id = data.logo),
                contentDescription = "",
                modifier = Modifier
                    .height(20.dp)
                    .clip(RoundedCornerShape(20.dp)),
            )

            // No maxLines is set, so a long name wraps within the 85 dp width.
            Text(
                text = data.branch.displayName,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
fun BranchScrollBannerViewPreview() {
    HotsCotsTheme {
        // The empty lambda makes taps do nothing in the preview.
        BranchScrollBannerScrollView(mockBranchBannerDataList) {}
    }
}
