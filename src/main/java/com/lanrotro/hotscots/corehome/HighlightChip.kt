/*
 * Shows one installation highlight as an 80 dp rounded image that calls onClick when tapped. The
 * picture comes either from a bundled drawable or from a photo loaded from a URL.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.R

/** A highlight chip: the installation's review photo, or the app's image when it has none ("empty"). */
@Composable
fun HighlightChip(imageURL: String, onClick: () -> Unit) {
    // Only the exact string "empty" selects the bundled image; any other value is treated as a
    // photo file name.
    val painter = if (imageURL == "empty") {
        painterResource(R.drawable.playstore)
    } else {
        // The URL is supaBasePhotoURL followed by the name and ".jpg", so a name of abc loads
        // supaBasePhotoURL + "abc.jpg". The painter loads it asynchronously.
        rememberAsyncImagePainter("${Constants(LocalContext.current).supaBasePhotoURL}$imageURL.jpg")
    }
    // clip comes before clickable, so the tap ripple keeps the rounded shape too.
    Image(
        painter = painter,
        contentDescription = "installation highlight",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .padding(end = 10.dp)
            .size(80.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
    )
}
