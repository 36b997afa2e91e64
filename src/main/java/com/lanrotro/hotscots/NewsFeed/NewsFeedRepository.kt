/*
 * Declares a suspending fetch that returns the news feed as DTOs.
 */
package com.lanrotro.hotscots.NewsFeed

interface NewsFeedRepository {
    suspend fun getNewsFeed(): List<NewsFeedModelDto>
}
