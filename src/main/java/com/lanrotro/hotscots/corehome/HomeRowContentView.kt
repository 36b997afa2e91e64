/*
 * Renders one home feed entry as a clickable card from a HomeFeedModel: a thumbnail with an
 * optional resolved mark, a title with a like badge, rating and source badges, and a footer with
 * location, date and branch. The caller owns the liked state and both callbacks. A tap anywhere on
 * the card passes the same model back through navigationAction, while the like badge and a
 * trailing footer row both call likeAction. Coil loads the thumbnail from a URL built from app
 * constants and the model's image name, and shows a local drawable while it loads.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.components.HotsCotsBadge
import com.lanrotro.hotscots.components.HomeStarRating
import com.lanrotro.hotscots.components.LikeBadge
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * Nothing is stored here: data and liked come from the caller, so a like tap only changes the
 * display once the caller recomposes this row with a new liked value.
 */
@Composable
fun HomeRowContentView(
    data: HomeFeedModel,
    navigationAction: (HomeFeedModel) -> Unit,
    liked: Boolean,
    likeAction: () -> Unit
) {
    // Keyed on both navigationAction and data, so the lambda is rebuilt only when the row gets a
    // new model or callback. Otherwise clickable keeps the same onClick across recompositions, and
    // a row given a new model never navigates with the old one.
    val navigationClick = remember(navigationAction, data) {
        { navigationAction(data) }
    }
    Column(
        modifier = Modifier
            .padding(13.dp)
            .clickable(onClick = navigationClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The box is 10 dp larger than the 65 dp image, leaving a margin at the right and
            // bottom, and the resolved mark is drawn over the image's top end rather than beside
            // it.
            Box(
                modifier = Modifier
                    .width(75.dp)
                    .height(75.dp),
                contentAlignment = Alignment.TopStart
            ) {

                val supabaseImage = data.imageName
                // The URL is the Constants base followed by the image name and a .jpg suffix, so
                // an imageName of abc becomes the base plus "abc.jpg". A new Constants is built
                // from the current context each time this box recomposes.
                val imageURL = Constants(LocalContext.current).supaBasePhotoURL + "${supabaseImage}.jpg"

                AsyncImage(
                    model = imageURL,
                    contentDescription = "image of hots post",
                    modifier = Modifier
                        .width(65.dp)
                        .height(65.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    placeholder = painterResource(R.drawable.playstore),
                    contentScale = ContentScale.Crop
                )
                // Box stacks its children in order, so this row, aligned to the top end, is drawn
                // on top of the image.
                Row(
                    modifier = Modifier.align(Alignment.TopEnd),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top
                ) {

                    Spacer(modifier = Modifier.weight(0.4f))
                    // Only a value of true shows the mark. False, or null if the field allows it,
                    // leaves the corner empty.
                    if (data.resolved == true) {
                        Icon(
                            imageVector = Icons.Rounded.CheckCircle,
                            contentDescription = "resolved icon",
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .padding(end = 12.dp)
                                .size(15.dp),
                            tint = Color(0xFFFECB2E)
                        )
                    }
                }
            }

            // Sits to the right of the thumbnail, and its 25 dp bottom padding keeps it clear of
            // the footer row below.
            Column(
                modifier = Modifier
                    .padding(bottom = 25.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {

                // The title's weight of 1f against the spacer's 0.1f gives the title about 10/11
                // of the width left after LikeBadge. A long title therefore wraps to at most two
                // lines instead of pushing the badge out of the row.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Left: Title text
                    Text(
                        text = data.reportTitle,
                        modifier = Modifier
                            .weight(1f),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = gilroyFontFamily,
                        maxLines = 2,
                    )

                    // Right: LikeBadge
                    Spacer(modifier = Modifier.weight(0.1f))
                    // Keyed only on likeAction, so the badge gets the same lambda until the caller
                    // passes a different callback.
                    val likeBadgeClick = remember(likeAction) {
                        { likeAction() }
                    }
                    // The caller's liked flag goes in as likeID and helpfulCount as the count, and
                    // neither is changed here.
                    LikeBadge(count = data.helpfulCount, likeID = liked, likeAction = likeBadgeClick)

                }

                // The rating and the source badge stack under the title with the column's 8 dp
                // spacing.
                HomeStarRating(data.overallRating)
                HotsCotsBadge(data.source)

            }



        }

        // In the footer, the location has a fixed width of 150 dp, while the date and branch take
        // their natural width. The three 0.4f spacers share the remaining width equally.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            Icon(
                painter = painterResource(
                    id = com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_location_16_filled
                ),
                contentDescription = "location map icon",
                modifier = Modifier
                    .size(18.dp)
                    .padding(end = 5.dp),
                tint = MaterialTheme.colorScheme.secondary
            )

            // The location passes through removeState() before display, and with maxLines = 1 any
            // longer result is cut at 150 dp.
            Text(
                text = data.location.removeState(),
                modifier = Modifier
                    .width(150.dp),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontFamily = gilroyFontFamily,
                maxLines = 1
            )

            Spacer(modifier = Modifier.weight(0.4f))

            Icon(
                painter = painterResource(
                    id = com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_calendar_16_filled
                ),
                contentDescription = "Date posted icon",
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 5.dp),
                tint = MaterialTheme.colorScheme.secondary
            )

            // Shows only the first ten characters of reportDate, so the string must be at least
            // ten characters long; otherwise substring throws StringIndexOutOfBoundsException.
            Text(
                text = data.reportDate.substring(0, 10),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontFamily = gilroyFontFamily
            )

            Spacer(modifier = Modifier.weight(0.4f))

            Text(
                text = data.branch,
                modifier = Modifier
                    .padding(end = 12.dp),
                color = MaterialTheme.colorScheme.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                fontFamily = gilroyFontFamily
            )

            Spacer(modifier = Modifier.weight(0.4f))

            // A second remembered wrapper around the same likeAction, used by the trailing
            // clickable row.
            val likeRowClick = remember(likeAction) {
                { likeAction() }
            }
            // Tapping this row calls likeAction, the same callback as the badge in the title row.
            Row (
                modifier = Modifier
                    .clickable(onClick = likeRowClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // Matches source by exact string, so "Hots" maps to HOTS, "Cots" to COTS, and any
                // other value, including a different letter case, to OTHER.
                when (data.source) {
                    "Hots" -> HotsCotsType.HOTS
                    "Cots" -> HotsCotsType.COTS
                    else -> HotsCotsType.OTHER
                }

            }

        }

    }
}

/**
 * Draws only the app theme wrapper on a plain background, with no feed row inside.
 */
@Preview(showBackground = true)
@Composable
fun HomeFeedListRowPreview() {
    HotsCotsTheme {
    }
}
