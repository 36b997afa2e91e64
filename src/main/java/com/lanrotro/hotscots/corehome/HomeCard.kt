/*
 * Renders a clickable home-feed card for one HotsCotsType, picking a feed item's image by source,
 * loading it from a remote URL and overlaying the type's display name as white text with a dark
 * drop shadow. The image name is chosen before the Box is built. Inside the Box, children stack in
 * declaration order: image at the bottom, then the shadow text, then the white text. A tap runs
 * only the caller's navigationAction, and the card itself holds no state.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun HomeCardView(data: List<HomeFeedModel>, hotsCotsType: HotsCotsType, navigationAction: () -> Unit) {
    // HOTS, COTS and GUARDRESERVE take the first item whose source equals that type's display
    // name. For example, with sources [COTS, HOTS], HOTS picks the second item's image name. If
    // nothing matches, imageName is empty.
    val imageName = when (hotsCotsType) {
        HotsCotsType.HOTS -> data.firstOrNull { it.source == hotsCotsType.displayName }?.imageName ?: ""
        HotsCotsType.COTS -> data.firstOrNull { it.source == hotsCotsType.displayName }?.imageName ?: ""
        // First item that belongs to neither HOTS nor COTS
        HotsCotsType.OTHER -> data.firstOrNull {
            it.source != HotsCotsType.HOTS.displayName && it.source != HotsCotsType.COTS.displayName
        }?.imageName ?: ""
        HotsCotsType.GUARDRESERVE -> data.firstOrNull {
            it.source == HotsCotsType.GUARDRESERVE.displayName
        }?.imageName ?: ""
    }

    Box(
        modifier = Modifier
            .clickable {
                navigationAction()
            }
            .height(155.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp)),
    ) {
        // The URL is the Constants base plus imageName plus ".jpg". With an empty imageName it has
        // no name part, and a failed load shows the error drawable.
        val supabasePhotoURL = Constants(LocalContext.current).supaBasePhotoURL

        // Coil shows the same drawable while loading, on error, and for a null model. Crop scales
        // the image to fill the 155dp-high card and trims the overflow.
        AsyncImage(
            model = supabasePhotoURL + imageName + ".jpg",
            contentDescription = "image of hots post",
            modifier = Modifier
                .height(155.dp)
                .fillMaxWidth()
                .aspectRatio(11 / 21f)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(R.drawable.playstore),
            error = painterResource(R.drawable.playstore),
            fallback = painterResource(R.drawable.playstore),
            contentScale = ContentScale.Crop
        )

        // Declared before the white text so it is drawn underneath. Its 2dp right and down offset
        // makes it show as a shadow.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The offset moves the whole padded text, so the start padding still matches the white
            // copy's 10dp.
            Text(
                modifier = Modifier
                    .offset(2.dp, 2.dp)
                    .alpha(1f)
                    .padding(start = 10.dp),
                color = Color.DarkGray,
                text = hotsCotsType.displayName,
                fontSize = 35.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = gilroyFontFamily
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Same size, weight and font as the shadow copy, so the two line up apart from the 2dp
            // offset.
            Text(
                modifier = Modifier
                    .padding(start = 10.dp),
                color = Color.White,
                text = hotsCotsType.displayName,
                fontSize = 35.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = gilroyFontFamily
            )
        }
    }
}

/**
 * The theme wraps no content, so this preview renders nothing from the card.
 */
@Preview(showBackground = false)
@Composable
fun HomeCardViewPreview() {
    HotsCotsTheme {
    }
}
