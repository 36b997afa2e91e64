/*
 * Holds one news feed entry in app-side form, with the same fields and types as NewsFeedModelDto,
 * plus one fixed sample entry.
 */
package com.lanrotro.hotscots.NewsFeed

/**
 * category is a plain String rather than NewsFeedCategoryType, so any value is stored as given.
 */
data class NewsFeedModel(
    val id: Int,
    val createdAt: String,
    val title: String,
    val description: String,
    val moreDetailsUrl: String?,
    val assistanceUrl: String?,
    val assetName: String?,
    val photoUrl: String?,
    val category: String
)
/**
 * Sample optional fields use empty strings instead of null, and category uses the constant name
 * rather than displayName.
 */
val mockNewsData = NewsFeedModel(
    id = 4,
    createdAt = "2024-03-18T2323:2323:@323",
    title = "Military Vanguard",
    description = "Check out Military Vanguard. They're a gaming community enabling military servicemembers to excel in content creation across Twitch, Kick, Tiktok, and Youtube!",
    moreDetailsUrl = "https://www.twitch.tv/team/military",
    assistanceUrl = "",
    assetName = "",
    photoUrl = "https://pbs.twimg.com/profile_banners/2155792392/1590179350/600x200",
    category = "NEWS"
)
