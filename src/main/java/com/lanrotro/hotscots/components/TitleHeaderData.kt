/*
 * Bundles a header's title, date and note type with an optional user name, action flag and
 * community note.
 */
package com.lanrotro.hotscots.components

import com.lanrotro.hotscots.Data.Barracks.HotsCotsType

data class TitleHeaderData(
    val title: String,
    val userName: String?,
    val hasAction: Boolean?,
    val date: String,
    val communityNote: String?,
    val noteType: HotsCotsType
)
