/*
 * Holds one related content item; only location can change after construction.
 */
package com.lanrotro.hotscots.domain.model

class RelatedContentModel(
    var location: String,
    val title: String,
    val overallRating: Int,
    val imageName: String,
    val source: String
)
