/*
 * Collects upload status events for a photo, printing the progress and calling the supplied
 * handler when Success arrives.
 */
package com.lanrotro.hotscots.Data.Barracks

import io.github.jan.supabase.storage.UploadStatus

import kotlinx.coroutines.flow.FlowCollector

internal class UploadPhotoCollector(
    private val completionHandler: () -> Unit
) : FlowCollector<UploadStatus> {
    override suspend fun emit(value: UploadStatus) {
        when (value) {
            is UploadStatus.Progress -> {
                // Float division: 512 of 2048 bytes gives 25.0. A contentLength of 0 yields
                // Infinity or NaN instead of throwing.
                val percentage = value.totalBytesSend.toFloat() / value.contentLength * 100
                println("Upload Photo Progress: $percentage%")
            }

            is UploadStatus.Success -> {
                println("Upload successful!")
                completionHandler()
            }
        }
    }
}
