/*
 * Builds horizontal rating bars for Glance widgets, each pairing a label and a one-decimal rating
 * with a track filled in proportion to the rating on a 0 to 5 scale. BarChartRow puts the text
 * above a 200dp bar, while LargeBarChartRow puts an icon, label, value and bar side by side on one
 * 25dp line. Both draw the bar the same way: an onSurface-coloured box as the empty track, with a
 * baseColor box inside whose width is derived from the rating.
 */
package com.lanrotro.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceTheme
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import java.util.Locale

// Minimal dot label drawn with a tiny font size
internal val barChartDot1: @Composable () -> Unit = {
    Text(
        text = ".",
        modifier = GlanceModifier.padding(2.dp),
        style = TextStyle(fontSize = 1.sp),
    )
}

// Minimal dot label drawn with a tiny font size
internal val barChartDot2: @Composable () -> Unit = {
    Text(
        text = ".",
        modifier = GlanceModifier.padding(2.dp),
        style = TextStyle(fontSize = 1.sp),
    )
}

/**
 * baseColor colours only the filled part of the bar; the text and the empty track use the theme's
 * onSurface colour.
 */
@Composable
fun BarChartRow(label: String, rating: Float, baseColor: ColorProvider) {
    Column(

        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        // Label and value share one line, so label "Food" with rating 4f shows "Food 4.0".
        Text(
            text = "${label} ${"%.1f".format(Locale.US, rating)}",
            style = TextStyle(color = GlanceTheme.colors.onSurface),
            modifier = GlanceModifier.padding(bottom = 4.dp)
        )
        // The fixed 200dp row width sets the full length of the track.
        Row(
            modifier = GlanceModifier.width(200.dp).height(15.dp).padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The outer box fills the row and serves as the empty track; its 15dp corners round
            // the ends of the 15dp-high bar.
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(15.dp).background(GlanceTheme.colors.onSurface).cornerRadius(15.dp)
            ) {
                // Rating on a 0-5 scale mapped onto the 200dp track
                val calculatedWidth = 200 * (rating / 5f)
                // The fill width scales linearly with the rating: 3.5 gives 200 × 0.7 = 140dp, 5
                // gives 200dp, and 0 gives a zero-width box.
                Box(
                    modifier = GlanceModifier.width(calculatedWidth.dp).height(15.dp).background(baseColor).cornerRadius(6.dp).padding(start = 1.dp, end = 1.dp)
                ) { }
            }
        }
    }
}

/**
 * Unlike BarChartRow, the value is shown as its own text item, and an icon resource id leads the
 * row.
 */
@Composable
fun LargeBarChartRow(label: String, icon: Int, rating: Float, baseColor: ColorProvider) {
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        // The 25dp height fits the 25dp icon, with the 15dp bar inside it.
        Row(
            modifier = GlanceModifier.fillMaxWidth().height(25.dp).padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The end padding of 8dp separates the icon from the label.
            Image(
                provider = ImageProvider(icon),
                contentDescription = "My image",
                modifier = GlanceModifier.size(25.dp).padding(end = 8.dp),
            )
            Text(
                text = label,
                style = TextStyle(color = GlanceTheme.colors.onSurface),
                modifier = GlanceModifier.padding(horizontal = 10.dp)
            )
            // The rating is formatted with Locale.US, so 2.25f shows as "2.3" with a point as the
            // separator.
            Text(
                text = "${"%.1f".format(Locale.US, rating)}",
                style = TextStyle(color = GlanceTheme.colors.onSurface),
                modifier = GlanceModifier.padding(horizontal = 10.dp)
            )
            // The track is placed after the value text, so its starting position depends on how
            // wide the label and value are.
            Row(
                modifier = GlanceModifier.width(200.dp).height(25.dp).padding(horizontal = 4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = GlanceModifier.fillMaxWidth().height(15.dp).background(GlanceTheme.colors.onSurface).cornerRadius(15.dp)
                ) {
                    // Rating on a 0-5 scale mapped onto the 200dp track
                    val calculatedWidth = 200 * (rating / 5f)
                    // Uses the same mapping as BarChartRow, for example 2.5 gives a 100dp fill
                    // inside the 15dp-high track.
                    Box(
                        modifier = GlanceModifier.width(calculatedWidth.dp).height(15.dp).background(baseColor).cornerRadius(6.dp).padding(start = 1.dp, end = 1.dp)
                    ) { }
                }
            }
        }
    }
}
