/*
 * Lists the fields a search can target, each with its display label.
 */
package com.lanrotro.hotscots.corehome

enum class SearchType(
    val value: String,
) {
    TITLE("Title"),
    LOCATION("Location"),
    BRANCH("Branch"),
}
