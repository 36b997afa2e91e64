/*
 * Describes the serialized form of a news feed entry for kotlinx.serialization, mapping snake_case
 * keys to camelCase properties.
 */
package com.lanrotro.hotscots.NewsFeed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so by default decoding still requires their keys, even when
 * the value is null.
 */
@Serializable
data class NewsFeedModelDto(
    val id: Int,
    @SerialName("created_at")
    val createdAt: String,
    val title: String,
    val description: String,
    @SerialName("more_details_url")
    val moreDetailsUrl: String?,
    @SerialName("assistance_url")
    val assistanceUrl: String?,
    @SerialName("asset_name")
    val assetName: String?,
    @SerialName("photo_url")
    val photoUrl: String?,
    val category: String
)
