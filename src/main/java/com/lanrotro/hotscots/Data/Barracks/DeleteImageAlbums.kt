package com.lanrotro.hotscots.Data.Barracks

internal suspend fun CoreDataListViewModel.deleteImageAlbums(imageAlbum: List<String>?) {
    // Null skips the repository call; an empty list is still passed.
    if (imageAlbum != null) {
        hotscotsRepository.deletePhotoAlbums(imageAlbum)
    }
}
