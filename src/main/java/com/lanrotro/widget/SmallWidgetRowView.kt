/*
 * Draws one row for a small Glance widget: an icon from a drawable resource, a bold title, and the
 * rating pushed to the row's right edge. The rating is shown with one decimal place, using the
 * widget theme's onSurface colour for both texts.
 */
package com.lanrotro.widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import java.util.Locale

/**
 * icon is passed straight to ImageProvider as a resource id, and rating may be any Double, since
 * it is only formatted and never range-checked.
 */
@SuppressLint("RestrictedApi")
@Composable
fun SmallWidgetRowView(
    icon: Int,
    title: String,
    rating: Double
) {
// The 8dp vertical padding spaces stacked rows apart, and centring keeps the 30dp icon level with
// the 20sp text.
Row(
    modifier = GlanceModifier
        .padding(vertical = 8.dp)
        .fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    // Icon
    Image(
        provider = ImageProvider(icon),
        contentDescription = "My image",
        modifier = GlanceModifier
            .size(30.dp)
            .padding(end = 8.dp)
    )
    // Text
    Text(
        text = title,
        modifier = GlanceModifier.wrapContentHeight(),
        style = TextStyle(
            color = GlanceTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    )
    // Align the rating to the end of row
    Spacer(modifier = GlanceModifier.fillMaxWidth().defaultWeight())
    // Locale.US keeps a point as the decimal separator whatever the device locale, so 4.46 prints
    // as "4.5" rather than "4,5", and 3.0 prints as "3.0".
    Text(
        text = "%.1f".format(Locale.US,rating),
        modifier = GlanceModifier.wrapContentHeight(),
        style = TextStyle(
            color = GlanceTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal
        )
    )
}
}
