package com.lanrotro.hotscots.NewsFeed

import android.content.Context
import com.lanrotro.hotscots.Constants
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.Order
import javax.inject.Inject

/**
 * Our implementation of the NewsFeedRepository.
 *
 */
class NewsFeedViewModelRepositoryImpl @Inject constructor(
    private val postgrest: Postgrest,
    private val context: Context,
) : NewsFeedRepository {

    /**
     * This function will use the supabase connection to get all
     * items in the news feed table, newest first
     */
    override suspend fun getNewsFeed(): List<NewsFeedModelDto> {
        // The table name comes from Constants for the given context. Each row must decode into a
        // NewsFeedModelDto.
        return postgrest[Constants(context).supaBaseNewsFeed].select {
            // Sorting on created_at descending puts the newest items first.
            order("created_at", Order.DESCENDING)
        }.decodeList()

    }
}
