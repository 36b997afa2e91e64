/*
 * Shows the home feed's title line in the app's font, on one line.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun HomeFeedTitle(
    type: HotsCotsType?
){

    // A null type falls back to the fixed label "Hots&Cots"; otherwise the type's displayName is
    // used.
    val typeString = type?.displayName ?: "Hots&Cots"

    // Text that runs past one line is cut off with an ellipsis.
    Text(
        text        = typeString,
        fontSize    = 16.sp,
        fontWeight  = FontWeight.Medium,
        fontFamily  = gilroyFontFamily,
        overflow    = TextOverflow.Ellipsis,
        maxLines    = 1,
    )
}
