/*
 * Renders a 300 dp report header: a photo that Coil loads from a URL built from the image name,
 * with a shadowed location caption drawn over it. A video path that is non-null and non-empty adds
 * a centred play button. Otherwise, a null video path with at least one album adds a top-right
 * album icon. Both controls call the same showAlbumSheetHandler. Once the photo has loaded, its
 * painter is passed to shareImageAction so the caller can share the image.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun ReportDetailPhotoView(
    imageName: String,
    location: String,
    suburb: String? = null,
    videoPath: String?,
    albums: List<String>?,
    showAlbumSheetHandler: () -> Unit,
    shareImageAction: (Painter) -> Unit
) {

    val context = LocalContext.current
    // The URL is the photo base URL, then imageName, then ".jpg", so "1" becomes "<base>1.jpg".
    // The playstore drawable is shown while loading and again if the load fails. Turning hardware
    // bitmaps off keeps the decoded pixels readable by software drawing.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data("${Constants(context).supaBasePhotoURL}$imageName.jpg")
        .placeholder(R.drawable.playstore)
        .error(R.drawable.playstore)
        .allowHardware(false)
        .build()

    val painter = rememberAsyncImagePainter(imageRequest)

    // This check runs during composition. So shareImageAction is called again on every
    // recomposition while the state stays Success, and it is never called for Loading or Error.
    if (painter.state is AsyncImagePainter.State.Success) {
        painter.state.painter?.let { shareImageAction(it) }
    }

    Box(modifier = Modifier.height(300.dp)) {
        Image(
            painter = painter,
            contentDescription = "report photo",
            modifier = Modifier
                .fillMaxSize()
                .height(300.dp),
            contentScale = ContentScale.Crop,
        )
        // video play button
        if (videoPath != null && videoPath.isNotEmpty()) {
            // This overlay fills the whole box. A tap anywhere on the photo, not just on the icon,
            // calls showAlbumSheetHandler.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { showAlbumSheetHandler() },
                contentAlignment = Alignment.Center,
            ) {
                // On the 60 dp square canvas the circle's radius is 30 dp, so the half-transparent
                // disc exactly fills it. The 30 dp play icon is centred on top of it in the same
                // box.
                Canvas(
                    modifier = Modifier.size(60.dp)
                ) {
                    // Draw the circle
                    drawCircle(
                        color = Color.White.copy(alpha = 0.5f),
                        radius = size.minDimension / 2 // Use the smaller dimension to set the radius
                    )
                }
                Icon(
                    painter = painterResource(com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_play_28_filled),
                    contentDescription = "profile icon",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(30.dp)
                        .clickable { showAlbumSheetHandler() },
                    tint = Color.White,
                )
            }
        }
        // The Row fills the box height and aligns its children to the bottom. This pins the
        // location icon and caption to the bottom-left corner, 16 dp in from the edges.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The negative offset moves the pin 2 dp left and 3 dp up only where it is drawn. Its
            // layout slot does not change.
            Icon(
                painter = painterResource(com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_location_16_filled),
                contentDescription = "profile icon",
                modifier = Modifier
                    .offset(x = (-2).dp, y = (-3).dp),
                tint = Color.White,
            )
            Box {
                // The suburb is added after a comma only when it is non-null, giving "Denmark and
                // Albany, Suburb". An empty suburb still adds a trailing ", ".
                val locationText = if (suburb != null) "$location, $suburb" else location
                // Box draws later children on top. This dark-grey copy, shifted 2 dp and drawn at
                // 75% opacity, sits under the white text below and acts as a drop shadow.
                androidx.compose.material3.Text(
                    text = locationText,
                    modifier = Modifier
                        .offset(x = 2.dp, y = 2.dp)
                        .alpha(0.75f),
                    color = Color.DarkGray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                )
                androidx.compose.material3.Text(
                    text = locationText,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                )
            }
        }

        // A video path that is non-null but empty meets neither this condition nor the play-button
        // one. In that case neither control is shown.
        if (videoPath == null && !albums.isNullOrEmpty()) {
            Icon(
                painter = painterResource(com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_album_20_filled),
                contentDescription = "photo album icon",
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .size(30.dp)
                    .clickable { showAlbumSheetHandler() },
                tint = Color.White
            )
        }
    }
}

/**
 * With videoPath null and one album in the list, this preview shows the album icon and no play
 * button.
 */
@Preview(showBackground = true)
@Composable
fun DFACDetailPreview() {
    HotsCotsTheme {
        ReportDetailPhotoView(
            imageName = "1",
            location = "Denmark and Albany",
            suburb = "Suburb",
            albums = listOf("Hello"),
            videoPath = null,
            showAlbumSheetHandler = {},
            shareImageAction = {}
        )
    }
}
