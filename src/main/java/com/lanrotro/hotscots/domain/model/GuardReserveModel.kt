/*
 * Holds one facility report as a value of read-only properties: ratings, text fields, image and
 * photo names, amenity lists and a resolved flag.
 */
package com.lanrotro.hotscots.domain.model

/**
 * As a data class, equals, hashCode and copy cover every property, lists included. Only
 * safetyFeatures, hotsCotsNotes and sleepingSpace may be null.
 */
data class GuardReserveModel(
    val id: Int,
    val reportDate: String,
    val reportTitle: String,
    val location: String,
    val overallCleanlinessRating: Int,
    val overallRating: Int,
    val overallSafetyRating: Int,
    val workingAirHeat: String,
    val imageName: String,
    val detailDescription: String,
    val createdUser: String,
    val userProfileName: String,
    val branch: String,
    val reportFlag: Int,
    val safetyFeatures: List<String>?,
    val armoryAmenities: List<String>,
    val moldIssues: String,
    val pestIssues: String,
    val helpfulCount: Int,
    val photoAlbum: List<String>,
    val resolved: Boolean,
    val hotsCotsNotes: String?,
    val component: String,
    val sleepingSpace: String?,
    val officeSpace: String,
    val latrineSpace: String,
    val lodging: String
)
