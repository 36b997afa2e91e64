/*
 * Facility categories open to review, each with a short display name, while getDescription gives
 * the longer prompt text for a chosen category.
 */
package com.lanrotro.hotscots.domain.model

enum class FacilityType(val displayName: String) {

    CDC("Children Development Centers"),
    DENTAL("Dental"),
    EDUCENTER("Education Center"),
    EXCHANGE("Exchange"),
    GYM("Gym"),
    HOSPITAL("Hospital"),
    LACTATIONROOM("Lactation Room"),
    MWR("MWR"),
    TROOPCLINIC("Troop Clinic"),
    MEDICALCLINIC("Medical Clinic"),
    OTHER("Other"),
    PHARMACY("Pharmacy"),
    /**
     * NA shows "--" as its name but "N/A" as its description.
     */
    NA("--");

    /**
     * The when has no else branch and covers every constant, so adding a constant fails to compile
     * until it gets a description here.
     */
    fun getDescription(): String {

        return when (this) {

            CDC -> "Review CDCs or facilities related to a CDC."
            DENTAL -> "Review dental clinics or facilities related to a dental clinic."
            EDUCENTER -> "Review education center facilities."
            EXCHANGE -> "Review exchange, commissary or facilities related to an exchange."
            GYM -> "Review gyms, fitness centers, lap pools, and more."
            HOSPITAL -> "Review hospitals or facilities related to a hospital."
            LACTATIONROOM -> "Review lactation rooms."
            MEDICALCLINIC -> "Review medical clinics, sick hall, troop clinic, and more."
            MWR -> "Review MWR or facilities related to an MWR."
            // TROOPCLINIC yields an empty string, so callers get no description text for it.
            TROOPCLINIC -> ""
            OTHER -> "Review anything not covered by the others."
            PHARMACY -> "Review pharmacies or facilities related to a pharmacy."
            NA -> "N/A"
        }
    }
}
