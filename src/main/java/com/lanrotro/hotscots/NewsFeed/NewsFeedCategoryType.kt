/*
 * Gives each news feed category a lowercase display name and a fixed color.
 */
package com.lanrotro.hotscots.NewsFeed

import androidx.compose.ui.graphics.Color

enum class NewsFeedCategoryType(val displayName: String) {
    NEWS("news"),
    PARTNER("partner");

    companion object {
        /**
         * The when has no else branch, so adding a constant will not compile until it is given a
         * color here.
         */
        fun getColor(categoryType: NewsFeedCategoryType): Color {
            return when (categoryType) {
                NEWS -> Color(0xFFFFCC00)
                PARTNER -> Color(0xFF007AFF)
            }
        }
    }
}
