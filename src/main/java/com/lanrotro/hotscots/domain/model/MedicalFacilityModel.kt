/*
 * Review data for a medical facility: text fields for waits, uniform line, prescriptions and care
 * type, plus three integer ratings.
 */
package com.lanrotro.hotscots.domain.model

data class MedicalFacilityModel(
    val waitTimes: String,
    val uniformLine: String,
    val prescriptionAvailable: String,
    val careType: String,
    val customerService: Int,
    val easeOfAccess: Int,
    val timelinessOfService: Int,
    val pharmacyWaitTimes: String,
)
