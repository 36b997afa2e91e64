/*
 * Draws the app's welcome screen as a single column with the title at the top left, the round logo
 * in the middle, a right-aligned tagline, and a "Join Now" button at the bottom. The caller
 * supplies the button's action through onClick, and a preview renders the screen inside the app
 * theme.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * Button taps are forwarded to onClick unchanged, so navigation or sign-up is left to the caller.
 */
@Composable
fun LandingPageView(onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.padding(10.dp).fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(text = "Hots&Cots", fontFamily = gilroyFontFamily, fontWeight = FontWeight.ExtraBold, fontSize = 35.sp)
        }
        // This spacer and the one below have equal weight, so they split the height left after the
        // fixed rows and keep the logo midway between the title and the tagline.
        Spacer(Modifier.weight(1f))
        Row(Modifier.clip(RoundedCornerShape(150.dp)).fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The logo is drawn at 175dp square. A 150dp corner radius is more than half of
                // 175dp (87.5dp), so the corners clamp and the image is clipped to a full circle.
                Image(painter = painterResource(id = R.drawable.playstore), contentDescription = "Hots&Cots logo", modifier = Modifier.shadow(10.dp, shape = CircleShape).width(175.dp).height(175.dp).shadow(10.dp, shape = CircleShape).clip(RoundedCornerShape(150.dp)))
            }
        Spacer(Modifier.weight(1f))
        Row(Modifier.padding(10.dp).fillMaxWidth(),horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Bottom) {
                // The explicit line breaks fix the tagline at three lines, and TextAlign.End lines
                // each one up against the right edge.
                Text(text = "Your Platform for \nQuality Living \nin the Military", fontFamily = gilroyFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 25.sp, textAlign = TextAlign.End)
            }
        Row( Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Of the 75dp height, the bottom padding takes 20dp, so the button's visible
                // surface is 55dp tall with a 20dp gap beneath it.
                Button(onClick = { onClick() }, modifier = Modifier.width(250.dp).height(75.dp).padding(bottom = 20.dp).fillMaxWidth(), ) {
                    Text(text = "Join Now", fontFamily = gilroyFontFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp)
            }
        }
    }
}
@Composable
@Preview
fun LandingPageViewPreview() {
    // The empty lambda lets the preview render without any navigation wiring.
    HotsCotsTheme {
        LandingPageView(onClick = {})
    }
}
