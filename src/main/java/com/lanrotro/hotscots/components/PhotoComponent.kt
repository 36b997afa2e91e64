/*
 * Lets the user pick images (and, optionally, a video) with the system media picker, stores each
 * image's bytes in the shared CoreDataListViewModel's in-flight photo album, and shows removable
 * thumbnails. PhotoVideoPickerView picks which upload buttons to show from the view model's
 * in-flight video and photo state and passes each button's picked or not-picked result to the
 * caller's callback. PhotoUploadButton clears the album before it launches a picker, appends the
 * converted bytes in pick order, and keeps a list of URIs for the thumbnails. The thumbnail list
 * and the album share positions, so removing a thumbnail removes the album entry at the same
 * index.
 */
package com.lanrotro.hotscots.components

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

/**
 * The photo button appears only while no video is in flight. When showVideo is true, the video
 * button appears while no photo is in flight or a video already is. Both buttons report through
 * photoPicked.
 */
@Composable
  fun PhotoVideoPickerView(coreDataModel: CoreDataListViewModel, showVideo: Boolean = false, selectionMode: Int = 4, photoPicked: (Boolean) -> Unit) {
      val context = LocalContext.current
      val imageUri = remember { mutableStateOf<Uri?>(null) }
      val bitmap =  remember { mutableStateOf<Bitmap?>(null) }

      Column() {
          if(coreDataModel.videoInFlight.isEmpty())
          // A selectionMode of 1 uses the single-image picker. Any other value uses the
          // multi-image picker.
          PhotoUploadButton(coreDataModel, selectionMode) { isPicked -> photoPicked(isPicked)} //1 is single selction mode, > 1 is multi
          if(showVideo) {
              // By Kotlin precedence this reads as A || (B && C). For example, if the album holds
              // photos and no video is in flight, the condition is false and the video button
              // stays hidden.
              if(coreDataModel.photoInFlightAlbum.isEmpty() || !coreDataModel.photoInFlightAlbum.isEmpty() && coreDataModel.videoInFlight.isNotEmpty())
              VideoUploadButtonView(coreDataModel) { videoPicked -> photoPicked(videoPicked)}
          }
          imageUri.value?.let {
              val source = ImageDecoder
                  .createSource(context.contentResolver,it)
              bitmap.value = ImageDecoder.decodeBitmap(source)
              bitmap.value?.let { btm ->
                  Log.d("photoComponent", "We're here")
                  Image(bitmap = btm.asImageBitmap(),
                      contentDescription =null,
                      modifier = Modifier.size(100.dp))
              }
          }
      }
  }

/**
 * Keeps its own list of picked URIs for the thumbnails, while the photo bytes live in the view
 * model's album. The callback gets true when at least one image came back from the picker and
 * false when the picker returned nothing.
 */
@Composable
fun PhotoUploadButton(coreDataModel: CoreDataListViewModel, selectionMode: Int = 4, photoPicked: (Boolean) -> Unit) {
    val context = LocalContext.current
    val imageUri = remember { mutableStateOf(listOf<Uri>())}

    val scrollState = rememberScrollState()
    // The picker caps a selection at four images whatever selectionMode is. An empty result list
    // means the user picked nothing, which the else branch treats as not picked.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(4), onResult = { uris ->
        if(uris.isNotEmpty()) {
            // mapNotNull drops any URI whose conversion returns null together with its bytes, so
            // the album and the thumbnails keep the same length.
            val converted = uris.mapNotNull { uri ->
                coreDataModel.convertPhotoUriToByteArray(context, uri)?.let { uri to it }
            }
            val bytesForDb = converted.map { it.second }
            for(bytes in bytesForDb) {
                // Bytes are appended in the order the picker returned them. This keeps album index
                // i aligned with thumbnail index i, which the cancel icon relies on.
                coreDataModel.updatePhotoInFlightAlbum(bytes)
            }
            // Only URIs whose conversion succeeded get a thumbnail.
            imageUri.value = converted.map { it.first }
            photoPicked(true)
        }
        else{
            imageUri.value = listOf()
            photoPicked(false)
        }
    })
    // The single picker returns null when nothing is chosen. The thumbnail list is reset before
    // the null check, so an empty result also clears the shown thumbnail.
    val singlePhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onResult = { result ->
        imageUri.value = listOf()
        if (result != null) {
            val bytesForDb = mutableListOf<ByteArray>()
            coreDataModel.convertPhotoUriToByteArray(context, result)?.let {
                bytesForDb += it
            }
            for (bytes in bytesForDb) {
                coreDataModel.updatePhotoInFlightAlbum(bytes)
            }
            imageUri.value += result
            photoPicked(true)
        }
        else {
            photoPicked(false)
        }
    })
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.weight(.1f))
        for(uri in imageUri.value) {
            Box(
                modifier = Modifier.size(115.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(uri)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Avatar Image",
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                Icon(
                    imageVector = Icons.Default.Cancel,
                    contentDescription = "profile icon",
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            // Drop the matching photo bytes and its thumbnail
                            val index = imageUri.value.indexOf(uri)
                            // The size check keeps removeAt from going out of bounds when the
                            // album holds fewer entries than there are thumbnails.
                            if(index != -1 && index < coreDataModel.photoInFlightAlbum.size) {
                                coreDataModel.photoInFlightAlbum.removeAt(index)
                            }
                            imageUri.value =  imageUri.value.filter { it != uri }
                        },
                    tint = Color.White
                )
            }
            Spacer(Modifier.weight(.1f))
        }
    }
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.weight(.1f))
        // The album is cleared before each launch, so new picks start at index 0, matching the
        // fresh thumbnail list each result sets.
        Button(
            onClick = {
                coreDataModel.clearPhotoAlbum()
                if(selectionMode == 1) {
                    singlePhotoLauncher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
                else {
                    launcher.launch(
                        PickVisualMediaRequest(
                            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            },
            modifier = Modifier
                .width(225.dp)
                .padding(top = 13.dp),
        ) {
            ButtonText("Add Photo")
        }
        Spacer(Modifier.weight(.1f))
    }
}
