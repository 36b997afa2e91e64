/*
 * Renders one full-height welcome page for a given LandingPageType by picking its drawable, title
 * and description through three parallel when expressions. The caller supplies two callbacks:
 * onClick fires from the Continue button, and moreInfoClick from a More Info text button shown
 * only for Hots. Equal-weight spacers centre the image and text vertically, with the button row
 * below them.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

@Composable
fun HotsCotsWelcomeView(hotsCotsType: LandingPageType, moreInfoClick: () -> Unit, onClick: () -> Unit) {

    // Each when is used as a value, so it must cover every LandingPageType; adding a constant
    // breaks compilation here and in the two blocks below until each gets a branch.
    val image = when (hotsCotsType) {
        LandingPageType.Hots -> R.drawable.hotswelcomeasset
        LandingPageType.Cots -> R.drawable.cotswelcomeasset
        LandingPageType.Anonymous -> R.drawable.privacywelcomeasset
    }

    // The title matches the constant's name, so for example Anonymous shows Anonymous.
    val welcomeText = when (hotsCotsType) {
        LandingPageType.Hots -> "Hots"
        LandingPageType.Cots -> "Cots"
        LandingPageType.Anonymous -> "Anonymous"
    }

    // The description is centred and wraps within the column width, less the 10 dp padding on each
    // side.
    val welcomeInfo = when (hotsCotsType) {
        LandingPageType.Hots -> "Users can review an installation’s dining facilities. This information will inform leaders and others of the quality of dining services available to the military community."
        LandingPageType.Cots -> "Review and share pictures of your living quarters. This information will inform leaders and others of the quality of living conditions of the military community."
        LandingPageType.Anonymous -> "Users data is not tracked or revealed to leadership. Any communication is handled by Hots&Cots."
    }

    Column(modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // This spacer and the one after the description take equal weight, splitting the leftover
        // height so the image and text sit midway between the top and the button row.
        Spacer(modifier = Modifier.weight(1f))

        // A fixed 275 dp square image, clipped after sizing so the 23 dp rounded corners apply to
        // the drawn bounds inside the 10 dp padding.
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = Modifier
                .padding(10.dp)
                .height(275.dp)
                .width(275.dp)
                .clip(RoundedCornerShape(23.dp))
        )

        // Every text on this page uses gilroyFontFamily.
        Text(text = welcomeText,
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 35.sp, fontWeight = FontWeight.ExtraBold,
            fontFamily = gilroyFontFamily)

        Text(text = welcomeInfo,
            modifier = Modifier.padding(10.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = gilroyFontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        // The row spans the full width and centres the button horizontally.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // The bottom padding sits inside the 75 dp height, leaving about 55 dp for the button
            // itself.
            Button(onClick = { onClick() },
                modifier = Modifier
                    .width(250.dp)
                    .height(75.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()) {
                Text(text = "Continue",
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = gilroyFontFamily,
                    modifier = Modifier.padding(10.dp))
                Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "ContinueIcon", tint = Color.White)
            }
        }

        // Only the dining landing page offers extra information
        if (hotsCotsType == LandingPageType.Hots) {
            // The tap only invokes moreInfoClick; the view keeps no state of its own.
            TextButton(onClick = { moreInfoClick() }) {
                Text(
                    text = "More Info",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                    textAlign = TextAlign.Center
                    )
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
fun HotsCotsWelcomeViewPreview() {
    HotsCotsTheme {
    }
}
