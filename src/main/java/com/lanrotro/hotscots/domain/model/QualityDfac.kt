/*
 * Holds one dining-facility report: integer rankings for meals and facility traits, optional text
 * answers, and the names of attached images and video.
 */
package com.lanrotro.hotscots.domain.model

/**
 * Only reportFlag, helpfulCount and resolved are var, so just those can change on an existing
 * instance; every String? field and photoAlbum may be null.
 */
data class QualityDfac(
    val id: Int,
    val reportDate : String,
    val location : String,
    val dfacName : String,
    val breakfastRanking: Int,
    val lunchRanking: Int,
    val dinnerRanking: Int,
    val dfacCleanliness: Int,
    val dfacChoices: Int,
    val mealType: String?,
    val hasShuttle : String?,
    val walkingDistance : String?,
    var reportFlag: Int,
    val branch: String,
    val userProfileName: String,
    val dfacSpecial : String?,
    val dfacRamsay : String?,
    val dfacTemp : String?,
    val dfacVisual : String?,
    val dfacPolice : String?,
    val createdUser: String,
    val imageName: String,
    val dfacTitle: String,
    val dfacHealthy: String?,
    val dfacFilling : String?,
    var helpfulCount: Int,
    val photoAlbum: List<String>?,
    var resolved: Boolean?,
    val hotsCotsNotes: String?,
    val detailDescription: String?,
    val kioskLevel: String?,
    val videoName: String?
)
