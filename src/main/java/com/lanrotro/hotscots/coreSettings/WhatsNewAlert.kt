/*
 * Shows a modal "What's New" dialog that announces location-based notification settings to the
 * user. The caller decides when it appears and must stop composing it once onDismissRequest fires,
 * because the dialog never hides itself. The callback is reached by tapping Ok, and also by a back
 * press or a tap outside the dialog. The preview renders it inside the app theme with a no-op
 * callback.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun WhatsNewAlert(
    onDismissRequest: () -> Unit,
) {
    // Dialog calls onDismissRequest on a back press or an outside tap, so the caller's callback
    // must remove this composable for those dismissals to take effect.
    Dialog(onDismissRequest = onDismissRequest) {

        // Padding is applied after the 375dp height, so it shrinks the card inside that height:
        // the visible card is 375 - 2×16 = 343dp tall.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            // The fixed card height can cut off the content, for example at large font scales, so
            // vertical scrolling keeps the Ok button reachable.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // With maxLines = 1, a title too wide for the card is cut to one line rather than
                // wrapping.
                Text(
                    text = "What's New 2.5.0",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFontFamily,
                    maxLines = 1
                )

                Text(
                    text = "Notifications",
                    fontSize = 16.sp,
                    modifier = Modifier.padding(8.dp),
                    fontFamily = gilroyFontFamily,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "You can now configure notifications based on location! Go to Settings -> Options -> Configure Notifications",
                    fontSize = 16.sp,
                    modifier = Modifier.padding(8.dp),
                    fontFamily = gilroyFontFamily,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {

                    // Ok calls the same callback as the other dismissals, so the caller handles
                    // every way of closing in one place.
                    TextButton(
                        onClick = { onDismissRequest() },
                        modifier = Modifier.padding(8.dp),
                    ) {
                        Text(
                            fontFamily = gilroyFontFamily,
                            text = "Ok")
                    }

                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewWhatsNewView() {
    // The empty lambda means tapping Ok in the preview does nothing.
    HotsCotsTheme {
        WhatsNewAlert(onDismissRequest = {})
    }
}
