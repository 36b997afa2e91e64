/*
 * Lays out a labelled star rating row, with the label at the start, a weighted spacer taking the
 * free width, and the stars drawn by HomeHubStarRating after it. The previews stack sample rows
 * for Safety, Secure and Overall.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * The row fills its parent's width, so the spacer below has free space to take.
 */
@Composable
fun StarReviewRating(
    type: String,
    rating: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = type, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)
        // As the only weighted child, this spacer gets all width left after the label and stars
        // are measured, so the 0.4f value alone changes nothing and the stars are pushed toward
        // the row's end.
        Spacer(Modifier.weight(0.4f))
        // The rating is passed on unchanged, with no range check here.
        HomeHubStarRating(rating)
    }
}
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun SampleStarReviewRating() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each sample row sits in its own column, and the outer column stacks them top to bottom.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StarReviewRating("Safety", 3)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StarReviewRating("Secure", 4)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StarReviewRating("Overall", 5)
        }
    }
}
@Preview
@Composable
fun StarReviewRatingPreview() {
    HotsCotsTheme { }
}
