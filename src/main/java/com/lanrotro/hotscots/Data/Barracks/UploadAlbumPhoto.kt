package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun CoreDataListViewModel.uploadAlbumPhoto(
    bytes: ByteArray,
    album: List<String>,
    index: Int,
    isDfacSchedule: Boolean,
    callback: () -> Unit
) {
    Log.i("coreBarracks", "uploading photo byte $bytes - ${bytes.size}")
    // Throws if index is outside album.
    hotscotsRepository.uploadPhoto(
        album[index],
        isDfacSchedule,
        bytes
    ) {
        Log.i("coreBarracks", "photos uploaded and clearing list")
        // Replaced with a new empty list before the callback runs.
        photoInFlightAlbum = SnapshotStateList()
        callback()
    }
}
