/*
 * Lets the user pick one video, checks and loads it into the view model, and shows a preview frame
 * from it. The button clears the photo album and opens the system video picker. The picked URI
 * goes to processVideoUri in a coroutine. That call rejects clips longer than 31000 ms and reads
 * the bytes with a cap near 50MB, re-encoding with FFmpeg when the cap is passed; it then reports
 * success and pushes the bytes to the view model. A returned URI sets videoUri, which shows
 * VideoThumbnail; the thumbnail pulls a frame through retrieveVideoFrame and adds its bytes to
 * photoInFlightAlbum.
 */
package com.lanrotro.hotscots.components

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * videoPicked gets true from processVideoUri once the video is accepted, and false from this
 * composable when processing fails.
 */
@Composable
fun VideoUploadButtonView(
    coreDataModel: CoreDataListViewModel,
    videoPicked: (Boolean) -> Unit
) {
    val context = LocalContext.current
    var videoUri by remember { mutableStateOf<Uri?>(null) }
    // The scope belongs to this composition, so video processing still running when the view
    // leaves the composition is cancelled with it.
    val scope = rememberCoroutineScope()

    // A null URI, which the picker returns when the user backs out, is ignored and leaves the
    // current video and albums as they are.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let {
            scope.launch { // Launch a coroutine scope here
                // result.first is the success flag and result.second the accepted URI. A failure
                // sets videoUri to null, which removes any previous thumbnail.
                val result = processVideoUri(context, uri, coreDataModel, videoPicked)
                videoUri = result.second
                // On any failure the video album is emptied. videoPicked(false) is called even if
                // processVideoUri had already called videoPicked(true) before an exception.
                if (!result.first) {
                    coreDataModel.clearVideoAlbum()
                    videoPicked(false)
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        videoUri?.let { uri ->

            Box(
                modifier = Modifier
                    .size(115.dp)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ){
                // Each frame the thumbnail extracts is appended to photoInFlightAlbum, when
                // conversion gives non-null bytes; the photo album is cleared before each pick so
                // that one frame per video stays there.
                VideoThumbnail(uri, updateVideoBitmap = { bitmap ->
                    val byteArray = coreDataModel.convertBitmapToByteArray(bitmap)
                    byteArray?.let {
                        coreDataModel.photoInFlightAlbum.add(it)
                    }
                })

                Icon(
                    imageVector = Icons.Default.Cancel,
                    contentDescription = "clear video icon",
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The cancel icon drops the local URI and empties both the video and
                            // photo albums, which hides the thumbnail box.
                            videoUri = null
                            coreDataModel.clearVideoAlbum()
                            coreDataModel.clearPhotoAlbum()
                        },
                    tint = Color.White
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // clearPhotoAlbum runs before the picker opens, so the frame from the previous video
            // is gone even if the user then backs out.
            Button(
                onClick = {
                    coreDataModel.clearPhotoAlbum()
                    launcher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                },
                modifier = Modifier
                    .width(225.dp)
                    .padding(top = 13.dp)

            ) {
                Text(text = "Add video")
            }
        }

    }
}


/**
 * Shows a frame of the video at uri, or a placeholder image and message while no frame exists.
 * Each frame found is also passed to updateVideoBitmap.
 */
@Composable
fun VideoThumbnail(uri: Uri, updateVideoBitmap: (Bitmap) -> Unit) {
    val context = LocalContext.current
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }


    // Keyed on uri, so a new URI cancels the old extraction and starts again. Extraction runs on
    // the IO dispatcher and the callback runs after it returns.
    LaunchedEffect(uri) {
        bitmap = withContext(Dispatchers.IO) { retrieveVideoFrame(context, uri) }
        bitmap?.let{ updateVideoBitmap(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // bitmap is null both while extraction is running and after it fails, so the placeholder
        // also shows during loading.
        if (bitmap == null) {

            Image(
                painter = painterResource(id = R.drawable.playstore),
                contentDescription = "",
                modifier = Modifier
                    .padding(10.dp)
                    .height(75.dp)
                    .width(75.dp)
                    .clip(RoundedCornerShape(75.dp))
            )

            Text(
                text = "Unable to provide image preview",
                modifier = Modifier.width(405.dp),
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Italic,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        } else {
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "Video Thumbnail",
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Opens the video and returns a frame near one second, or the first frame when that fails. Any
 * exception gives null, and the retriever is released in every case.
 */
private fun retrieveVideoFrame(context: Context, uri: Uri): Bitmap? {
    val retriever = MediaMetadataRetriever()
    val contentResolver = context.contentResolver
    Log.i("video", "tempfile " + uri.host + " " + uri.authority + " " + uri.path)
    return try {
        // URIs whose path contains this package string are first copied to a uniquely named temp
        // file in the cache directory and read by file path. All other URIs are read directly
        // through the content resolver.
        if (uri.path?.contains("com.google.android.apps.photos") == true) {
            // Handle temporary URI from Google Photos
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            val tempFile = File.createTempFile("temp_video", ".mp4", context.cacheDir)
            val outputStream = FileOutputStream(tempFile)
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()
            retriever.setDataSource(tempFile.absolutePath)
        } else {
            // Handle regular URI
            retriever.setDataSource(context, uri)
        }
        // Retrieve frame at 1 second
        Log.i("video", "trying to get bitmap " + retriever)
        // Times are in microseconds, so 1000000 is one second; OPTION_CLOSEST_SYNC takes the
        // nearest sync frame. A null result, for example for a very short clip, triggers a retry
        // at time 0.
        var bitmap: Bitmap? = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        if (bitmap == null) {
            Log.i("video", "trying to get bitmap but null")
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
         bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        retriever.release()
    }
}


/**
 * Returns (true, uri) after the bytes are stored in the view model, or (false, null) after showing
 * a toast. Exceptions from any step are caught below.
 */
private suspend fun processVideoUri(context: Context, uri: Uri, coreDataModel: CoreDataListViewModel, videoPicked: (Boolean) -> Unit): Pair<Boolean, Uri?> {
    val dataList = mutableListOf<ByteArray>()
    try {
        // Get video metadata using MediaMetadataRetriever
        val retriever = MediaMetadataRetriever()
        // Duration is in milliseconds. Missing metadata becomes 0, which passes the length check.
        // If setDataSource throws, the retriever is still released and the outer catch handles the
        // error.
        val duration = try {
            retriever.setDataSource(context, uri)

            // Check video duration, if greater than 31 seconds, return error
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                ?: 0L
        } finally {
            retriever.release()
        }
        // 31000 ms passes and 31001 ms is rejected.
        if (duration > 31000) {
            Toast.makeText(context, "Video must be 30 seconds or under", Toast.LENGTH_SHORT).show()
            return Pair(false, null)
        }

        // Get the byte array of the video
        // Reading stops soon after the 50MB limit is passed, so an oversized file is not fully loaded.
        val byteArray = withContext(Dispatchers.IO) {
            // The loop keeps going while the buffer holds at most 52,428,800 bytes, so the chunk
            // that crosses the limit is still written. The result can then be up to one 8192-byte
            // buffer over 50MB, which the check below detects. A null stream gives an empty array,
            // and that array passes the check.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read = inputStream.read(buffer)
                while (read >= 0 && outputStream.size() <= 50 * 1024 * 1024) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                outputStream.toByteArray()
            } ?: ByteArray(0)
        }

        // Check if the byte array size is less than or equal to 50MB
        if (byteArray.size <= 50 * 1024 * 1024) { // 50MB = 50 * 1024 * 1024 bytes
            // dataList never holds more than one entry, either the original bytes or the reduced
            // ones.
            dataList.add(byteArray)
        } else {
            // If the video size is greater than 50MB, attempt to reduce the size
            Toast.makeText(context, "Video size is greater than 50MB, reducing size...", Toast.LENGTH_SHORT).show()
            // The reduction reads the whole source URI again, not the capped bytes. Its file URI
            // result is then read in full with no size cap.
            val reducedData = reduceVideoSize(context, uri)
            if (reducedData != null) {
                val reducedInputStream: InputStream? = context.contentResolver.openInputStream(reducedData)
                val reducedOutputStream = ByteArrayOutputStream()
                reducedInputStream?.use { it.copyTo(reducedOutputStream) }
                dataList.add(reducedOutputStream.toByteArray())
            } else {
                Toast.makeText(context, "Failed to reduce video size", Toast.LENGTH_SHORT).show()
                return Pair(false, null)
            }
        }

        // The success callback fires before the view model is updated. If updateVideoInFlightAlbum
        // throws, the catch below still returns a failure.
        videoPicked(true)
        for (data in dataList){
            coreDataModel.updateVideoInFlightAlbum(data)
        }

        return Pair(true, uri)
    } catch (e: Exception) {
        // Errors from metadata, reading or reduction all end here. The toast runs on the caller's
        // dispatcher, which is the main thread when launched from the composable's scope.
        Log.e("ContentValues", "Error processing video from URI: $uri", e)
        Toast.makeText(context, "Error adding video " + e.message, Toast.LENGTH_LONG).show()
        return Pair(false, null)
    }
}

/**
 * Copies the video to fixed cache file names and re-encodes it with FFmpegKit on the IO
 * dispatcher. Both files are overwritten on every call. The result is a file URI, or null on copy
 * failure, FFmpeg failure or a result that is too large.
 */
private suspend fun reduceVideoSize(context: Context, uri: Uri): Uri? {
    return withContext(Dispatchers.IO) {
        try {
            // Get the input stream of the video
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)

            // Create a temporary file for the input video
            val inputFile = File(context.cacheDir, "temp_video.mp4")
            val outputStream = FileOutputStream(inputFile)
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()

            // Create a temporary file for the output video
            val outputFile = File(context.cacheDir, "reduced_video.mp4")

            // Execute the FFmpeg command to reduce the video size
            val command = "-i ${inputFile.absolutePath} -b:v 1M -maxrate 1M -bufsize 2M ${outputFile.absolutePath}"
            // The flags cap only the video bitrate, at about 1 Mbit/s. At that rate a 30-second
            // clip needs about 30,000,000 bits, or 3.75 MB of video, plus any audio.
            val session = com.arthenica.ffmpegkit.FFmpegKit.execute(command)

            // Check if the command was successful
            if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.returnCode)) {
                // The re-encoded file must be at most 45MB, which is 47,185,920 bytes, or null is
                // returned.
                Log.i("ContentValues", "Video size reduced successfully")
                // Check if the output file size is less than or equal to 45MB
                if (outputFile.length() <= 45 * 1024 * 1024) {
                    // Return the URI of the reduced video
                    Uri.fromFile(outputFile)
                } else {
                    Log.e("ContentValues", "Reduced video size is still greater than 45MB")
                    null
                }
            } else {
                Log.e("ContentValues", "FFmpeg command failed: ${session.returnCode}")
                null
            }
        } catch (e: Exception) {
            Log.e("ContentValues", "Error reducing video size", e)
            null
        }
    }
}

/**
 * Renders the upload view with a view model from hiltViewModel and a callback that does nothing.
 */
@Preview(showBackground = true, name = "Small Screen")
@Composable
fun VideoPlaceholderPreview() {
    HotsCotsTheme() {
        VideoUploadButtonView(
            coreDataModel = hiltViewModel(),
            videoPicked = {}
        )
    }
}
