/*
 * Shows resolved home-feed reports as a horizontally swipeable row of cards, one page per item in
 * the list passed in. Each card stacks a remote photo, the location name with a drop shadow and a
 * source badge. Tapping a card maps the item's source string to a HotsCotsType and hands both to
 * the caller's showResolvedDetail callback.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.corehome.removeState
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * A fixed sample record with source "COTS" and a single image name, built at file load.
 */
val mockHomeFeedData:HomeFeedModel = HomeFeedModel(
    id =0,
    reportDate = "2024-04-21 15:25:0242",
    branch = BranchOfService.ARMY.displayName,
    location = "Some Location",
    overallRating = 2,
    reportTitle = "Went and bought a window unit and some more text",
    helpfulCount = 3,
    imageName = "D006BE5D-4343-468F-B7D8-3E8414097360_hhgskep",
    resolved = false,
    source = "COTS",
    highlightTags = listOf("Mold","Excellent")
)

@Composable
fun HomeResolvedView(resolvedData: List<HomeFeedModel>, showResolvedDetail:  (type: HotsCotsType, model: HomeFeedModel)->Unit){
    val resolvedList= resolvedData
    // The count lambda yields the number of items in resolvedData, since sorting and reversing
    // keep the size. Pages index resolvedList directly, so page n shows the nth item in the order
    // it was passed in.
    val resolvedPagerState = rememberPagerState(pageCount = {resolvedData.sortedByDescending { it.reportDate }.asReversed().size})
    HorizontalPager(
        state = resolvedPagerState,
        contentPadding = PaddingValues(end = 20.dp), // visible padding
        pageSpacing = 10.dp,
    ) {page->
        val thisModel = page
        // The whole column is the tap target, so a tap anywhere on the card opens the detail.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .clickable {
                    // The match is exact and case-sensitive. For example, the sample's source
                    // "COTS" equals neither "Hots" nor "Cots", so it falls through to OTHER. A
                    // null source also ends up as OTHER.
                    if (resolvedList[thisModel].source == "Hots") {
                        showResolvedDetail(HotsCotsType.HOTS, resolvedList[thisModel])
                    } else if (resolvedList[thisModel].source == "Cots") {
                        showResolvedDetail(HotsCotsType.COTS, resolvedList[thisModel])
                    } else {
                        showResolvedDetail(HotsCotsType.OTHER, resolvedList[thisModel])
                    }
                },
            ) {
            // A Box draws its children in declaration order, each above the last: photo first,
            // then the shadow text, then the white text, then the badge.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxWidth()
            ) {
                val context = LocalContext.current
                // The image address is supaBasePhotoURL followed by the item's imageName and
                // ".jpg". The playstore drawable shows until the image loads, and the image is
                // cropped to fill the 150dp height.
                AsyncImage(
                    model = Constants(context).supaBasePhotoURL + "${resolvedList[thisModel].imageName}.jpg",
                    contentDescription = "image of resolved post",
                    modifier = Modifier
                        .height(150.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    placeholder = painterResource(id = R.drawable.playstore),
                    contentScale = ContentScale.Crop
                )
                // shadow of the location text
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                ) {
                    // A black copy of the location at 75% opacity, moved 2dp right and 2dp down.
                    // The white copy drawn after it sits on top, so this copy reads as a shadow.
                    // If removeState() returns null, "Unknown" is shown.
                    Text(
                        text = resolvedList[thisModel].location.removeState() ?: "Unknown",
                        color = Color.Black,
                        fontSize = 25.sp,
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier
                            .offset(2.dp, 2.dp)
                            .alpha(0.75f)
                            .padding(start = 10.dp),

                        )
                }
                // Same row setup as the shadow row, so both texts line up except for the shadow's
                // offset.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                ) {
                    // Must keep the same text, font and start padding as the shadow copy, or the
                    // shadow will no longer line up beneath it.
                    Text(
                        text = resolvedList[thisModel].location.removeState() ?: "Unknown",
                        color = Color.White,
                        fontSize = 25.sp,
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.ExtraBold,
                        modifier = Modifier
                            .padding(start = 10.dp),
                    )
                }
                //BADGE
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .offset(x = 5.dp)
                        .align(Alignment.TopEnd)
                        .fillMaxWidth()
                ) {
                    // The badge compares the source with the string form of the HOTS and COTS enum
                    // values, not with the "Hots" and "Cots" literals used by the click handler.
                    when (resolvedList[thisModel].source) {
                        HotsCotsType.HOTS.toString() -> {
                            // The label is the fixed text "Hots" with the HotsBadge colour,
                            // whatever the exact casing of the source.
                            LargeHotsCotsBadge("Hots", color = R.color.HotsBadge)
                        }
                        HotsCotsType.COTS.toString() -> {
                            LargeHotsCotsBadge("Cots", color = R.color.CotsBadge)
                        }
                        else -> {
                            // Any other non-null source is shown as its own text in the OtherBadge
                            // colour. When the source is null, no badge is drawn.
                            resolvedList[thisModel].source?.let {
                                LargeHotsCotsBadge(
                                    it,
                                    color = R.color.OtherBadge
                                )
                            }
                        }
                    }
                }

            }
        }
    }
}
