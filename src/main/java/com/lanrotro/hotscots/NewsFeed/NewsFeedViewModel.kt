/*
 * Loads the feed once, from init, by launching a viewModelScope coroutine that fetches DTOs from
 * the repository, converts each through asDomainModel and appends them to an observable list. The
 * UI reads newsFeed and recomposes when items arrive; any failure other than cancellation leaves
 * it empty.
 */
package com.lanrotro.hotscots.NewsFeed

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * View model for the news feed screen
 */
@HiltViewModel
open class NewsFeedViewModel @Inject constructor(
   private val newsFeedRepository: NewsFeedRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * Never reassigned; the list itself is mutated in place, and Compose tracks those changes
     * through SnapshotStateList.
     */
    val newsFeed: SnapshotStateList<NewsFeedModel> by mutableStateOf(mutableStateListOf())

    init {
        loadNewsFeed()
    }

    private fun loadNewsFeed() {
        viewModelScope.launch {
            try {
                val newsChannels = newsFeedRepository
                    .getNewsFeed()
                    .map { newsFeedModel -> asDomainModel(newsFeedModel) }

                newsFeed.addAll(newsChannels)
            } catch (e: CancellationException) {
                // Cancellation must propagate, for example when viewModelScope is cancelled, so
                // the generic catch below does not swallow it.
                throw e
            } catch (e: Exception) {
                // The feed stays empty when it cannot be loaded.
            }
        }
    }

    /**
     * Copies every DTO field one to one into the model the screen displays.
     */
    private fun asDomainModel(data: NewsFeedModelDto): NewsFeedModel {
        return NewsFeedModel(
            id =data.id,
            createdAt = data.createdAt,
            title = data.title,
            description = data.description,
            moreDetailsUrl = data.moreDetailsUrl,
            assistanceUrl = data.assistanceUrl,
            assetName = data.assetName,
            photoUrl = data.photoUrl,
            category = data.category
        )
    }
}
