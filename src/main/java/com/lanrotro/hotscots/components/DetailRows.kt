/*
 * Composables that lay out a post's details from plain values. Rows take strings and callbacks and
 * put a placeholder in place of missing text. Help buttons only call the lambda they are given, so
 * the caller decides what explanation to show. Album photo names become URLs against the
 * configured photo base and load asynchronously. starColor maps a star's position to filled or
 * grey for the rating rows.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/** One "header: value" line of a post's details; a missing value shows as "n/a". */
@Composable
fun OptionalTextRow(header: String, content: String?) {
    // SpaceBetween pins the header to the left and the value to the right, whatever their lengths.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = header, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = gilroyFontFamily)
        // Only null becomes n/a; an empty string shows as a blank value.
        Text(text = content ?: "n/a", fontSize = 15.sp, fontFamily = gilroyFontFamily)
    }
}

/** A details line with a help button that explains it. */
@Composable
fun OptionalTextRowWithAction(title: String, description: String, showAlertAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = gilroyFontFamily)
        // The help button sits between title and description and only calls showAlertAction; the
        // alert itself belongs to the caller.
        IconButton(onClick = showAlertAction) {
            Icon(Icons.Outlined.Info, contentDescription = "$title help")
        }
        Text(text = description, fontSize = 15.sp, fontFamily = gilroyFontFamily)
    }
}

/** A post's title, author and date, and its Hots&Cots note with a help button. */
@Composable
fun DetailTitleHeader(data: TitleHeaderData, onAction: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = data.title, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = gilroyFontFamily)
        // A null userName shows as Anonymous; the date is printed exactly as given.
        Text(text = "${data.userName ?: "Anonymous"} · ${data.date}", fontSize = 13.sp, fontFamily = gilroyFontFamily)
        // The note row appears when hasAction is exactly true or the note is non-empty, and a null
        // hasAction counts as false. With hasAction true and a null note the row reads "Hots&Cots
        // Notes: n/a". With an empty note it shows nothing after the colon.
        if (data.hasAction == true || !data.communityNote.isNullOrEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Hots&Cots Notes: ${data.communityNote ?: "n/a"}",
                    fontSize = 14.sp,
                    fontFamily = gilroyFontFamily
                )
                IconButton(onClick = onAction) {
                    Icon(Icons.Outlined.Info, contentDescription = "Hots&Cots Notes help")
                }
            }
        }
    }
}

/** The post's photos, and the name of its video when it has one. */
@Composable
fun PhotoAlbumSheet(album: List<String>, media: String?, onDismiss: () -> Unit) {
    // Constants is built from the current context on each composition to read the photo base URL.
    val photoURL = Constants(LocalContext.current).supaBasePhotoURL
    ModalBottomSheet(onDismissRequest = onDismiss) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each album entry is a bare name: for "abc" the URL is the base URL followed by
            // "abc.jpg". An entry that already ends in .jpg would get the extension twice.
            items(album) { name ->
                Image(
                    painter = rememberAsyncImagePainter("$photoURL$name.jpg"),
                    contentDescription = "album photo $name",
                    modifier = Modifier.fillMaxWidth().height(300.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // The video is only named as text, not played; a null or empty media adds no item.
            if (!media.isNullOrEmpty()) {
                item { Text(text = "Video: $media", modifier = Modifier.padding(16.dp), fontFamily = gilroyFontFamily) }
            }
        }
    }
}

/** Stars up to the selected count are filled. */
fun starColor(index: Int, selectedStars: Int): Color =
    if (index < selectedStars) Color(0xFFFFC107) else Color(0xFFBDBDBD)
