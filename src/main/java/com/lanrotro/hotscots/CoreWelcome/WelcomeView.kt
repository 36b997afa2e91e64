/*
 * Renders a welcome screen: a heading and explanatory paragraph centered vertically, a text button
 * that opens an external document, and a bottom call-to-action button whose tap is passed to the
 * caller through onClick. The only retained value is the remembered view intent, and the preview
 * wraps the screen in the app theme with an empty callback.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun WelcomeView(onClick: () -> Unit) {
    val context = LocalContext.current
    // remember builds the intent once for this composition, so recompositions reuse it instead of
    // re-parsing the address each time.
    val intent = remember { Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gao.gov/assets/gao-23-105797.pdf")) }
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // This spacer and the one below both take weight 1f, so leftover height is split evenly
        // and the text block stays centered while the button row sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Column(modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Why",
                fontFamily = gilroyFontFamily,
                fontSize = 35.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                "Hots&Cots was created to assist with addressing the substandard living conditions of the US Military members. All data posted is meant to be anonymous in order to protect the soldiers identity. Classified and OPSEC information should not be posted to this app.",
                fontFamily = gilroyFontFamily,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            // startActivity uses the composition's local context to hand the view intent to
            // whichever app handles it.
            TextButton(onClick = { context.startActivity(intent) }) {
                Text("Sauce")
            }
        }
        Spacer(modifier = Modifier.weight(1f))

        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // Modifiers apply in order: the size is fixed at 250 by 75 dp, then the 20 dp bottom
            // padding is taken inside that, leaving about 55 dp of button; fillMaxWidth then fills
            // only the 250 dp already set.
            Button(onClick = { onClick() },
                modifier = Modifier
                    .width(250.dp)
                    .height(75.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = "Get Hotscots",
                    fontFamily = gilroyFontFamily,
                    fontSize = 25.sp
                )
            }
        }
    }
}

@Preview
@Composable
fun WelcomePreview() {
    HotsCotsTheme {
        // The empty lambda makes the call-to-action do nothing in the preview.
        WelcomeView {

        }
    }
}
