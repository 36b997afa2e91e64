package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File

/**
 * Returns null on any failure: ffmpeg error, oversized output, or exception.
 */
internal fun reduceVideoFile(videoFile: File): File? {
    return try {
        // Output sits beside the input, so clip.mp4 becomes reduced_clip.mp4.
        val outputPath =
            File(videoFile.parent, "reduced_${videoFile.name}").absolutePath

        // Paths are passed as separate arguments so spaces or quotes in file names stay intact
        val arguments = arrayOf(
            "-i", videoFile.absolutePath,
            "-b:v", "1M",
            "-maxrate", "1M",
            "-bufsize", "2M",
            outputPath
        )
        val session = FFmpegKit.executeWithArguments(arguments)

        if (ReturnCode.isSuccess(session.returnCode)) {
            Log.i("coreBarracks", "Video size reduced successfully")

            val reducedFile = File(outputPath)
            // The limit is 47,185,920 bytes; a larger output returns null but stays on disk.
            if (reducedFile.length() <= 45 * 1024 * 1024) { // 45MB in bytes
                reducedFile
            } else {
                Log.e("coreBarracks", "Reduced video size is still greater than 45MB")
                null
            }
        } else {
            Log.e("coreBarracks", "FFmpeg command failed: ${session.returnCode}")
            null
        }
    } catch (e: Exception) {
        Log.e("coreBarracks", "Error reducing video size", e)
        null
    }
}
