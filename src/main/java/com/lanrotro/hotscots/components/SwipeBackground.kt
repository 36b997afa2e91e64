/*
 * Pieces for swipeable review lists. One is a green backdrop with a thumb icon, drawn behind a row
 * while it is dragged. The other is the row itself, showing a review's title, place, like mark and
 * helpful count. The backdrop draws the same whatever the swipe progress; the state it receives is
 * not read.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/** Behind a feed row while it is swiped to mark it helpful. */
@Composable
fun SwipeBackground(state: SwipeToDismissBoxState) {
    // The icon is aligned to the end, the side uncovered first when the row is dragged from end to
    // start.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF2E7D32)).padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(Icons.Filled.ThumbUp, contentDescription = "Helpful", tint = Color.White)
    }
}

/** A review row: its title, place and helpful count, with the like mark the user gave it. */
@Composable
fun ReviewRowContent(title: String, location: String, helpfulCount: Int, liked: Boolean, onClick: () -> Unit) {
    // The surface colour makes the row opaque, so the green backdrop shows only where the row has
    // moved aside. The whole row is clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the text column all the width left over, pushing the icon and count
        // to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold, fontFamily = gilroyFontFamily)
            Text(location, fontFamily = gilroyFontFamily)
        }
        // Filled when liked, outlined otherwise, and the description tells screen readers which
        // one.
        Icon(
            if (liked) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
            contentDescription = if (liked) "Liked" else "Not liked"
        )
        // The leading space keeps the count apart from the icon.
        Text(" $helpfulCount", fontFamily = gilroyFontFamily)
    }
}
