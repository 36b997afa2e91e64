/*
 * Small labels for post cards and feed rows: coloured badges naming a post's kind, a tappable
 * helpful count with a thumb icon, and a row of five stars. The feed badge takes its colour from
 * the same string it shows, by matching that string against the Hots and Cots display names. The
 * stars get their tint from starColor in DetailRows.
 */
package com.lanrotro.hotscots.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/** A large coloured label naming a post's kind, on the resolved cards. */
@Composable
fun LargeHotsCotsBadge(text: String, @ColorRes color: Int) {
    // The colour is a resource ID resolved during composition, so callers pass an R.color value,
    // not a Color.
    Text(
        text = text,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = gilroyFontFamily,
        modifier = Modifier
            .background(colorResource(color), RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp)
    )
}

/** A feed row's kind, in its colour: Hots, Cots or anything else as Other. */
@Composable
fun HotsCotsBadge(source: String) {
    // Matching is exact against each display name; any other text, including one cased
    // differently, gets the Other colour.
    val color = when (source) {
        HotsCotsType.HOTS.displayName -> R.color.HotsBadge
        HotsCotsType.COTS.displayName -> R.color.CotsBadge
        else -> R.color.OtherBadge
    }
    Text(
        text = source,
        color = Color.White,
        fontSize = 12.sp,
        fontFamily = gilroyFontFamily,
        modifier = Modifier
            .background(colorResource(color), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

/** The helpful count; the thumb is filled when the user marked the post, and tapping toggles it. */
@Composable
fun LikeBadge(count: Int, likeID: Boolean, likeAction: () -> Unit) {
    // The whole row, icon and count together, is the tap target, so tapping the number also
    // toggles the mark.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable(onClick = likeAction)) {
        // The icon and its description both follow likeID, so screen readers announce whether the
        // post is already marked.
        Icon(
            if (likeID) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
            contentDescription = if (likeID) "Marked helpful" else "Mark helpful",
            modifier = Modifier.size(18.dp)
        )
        // The leading space keeps the count apart from the icon.
        Text(" $count", fontSize = 14.sp, fontFamily = gilroyFontFamily)
    }
}

/** Five stars, the first rating ones filled. */
@Composable
fun HomeStarRating(rating: Int) {
    Row {
        // There are always five icons and starColor tints each one. A rating of 3 fills indexes 0
        // to 2 and greys 3 and 4. A rating of 0 or less greys all five, and 5 or more fills all
        // five.
        for (index in 0 until 5) {
            Icon(Icons.Filled.Star, contentDescription = null, tint = starColor(index, rating), modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Another name for HomeStarRating, with identical output.
 */
@Composable
fun HomeHubStarRating(rating: Int) = HomeStarRating(rating)
