package com.lanrotro.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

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
