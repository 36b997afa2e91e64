/*
 * A single shared collector that prints video upload progress and success. It holds no state or
 * callback, so callers get no completion signal from it.
 */
package com.lanrotro.hotscots.Data.Barracks

import io.github.jan.supabase.storage.UploadStatus

import kotlinx.coroutines.flow.FlowCollector

internal object UploadVideoCollector : FlowCollector<UploadStatus> {
    override suspend fun emit(value: UploadStatus) {
        when (value) {
            is UploadStatus.Progress -> {
                val percentage = value.totalBytesSend.toFloat() / value.contentLength * 100
                println("Upload Video Progress: $percentage%")
            }

            is UploadStatus.Success -> {
                println("Upload successful!")
            }
        }
    }
}
