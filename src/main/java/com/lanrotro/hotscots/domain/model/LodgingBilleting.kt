/*
 * Lodging billeting options; each Gson SerializedName equals the constant's value, so JSON text
 * and value agree, and Gson yields null for an unmatched string.
 */
package com.lanrotro.hotscots.domain.model

import com.google.gson.annotations.SerializedName

enum class LodgingBilleting(val value: String) {
    @SerializedName("n/a") NA("n/a"),
    @SerializedName("none") NONE("none"),
    @SerializedName("Limited Sleeping Room") LIMITED_SLEEPING_SPACE("Limited Sleeping Room"),
    @SerializedName("Travel Vouchers") VOUCHER("Travel Vouchers"),
    @SerializedName("Full Sleeping Area") SLEEPING_AREA("Full Sleeping Area"),
    @SerializedName("Drill Hall Floor") MORE("Drill Hall Floor"),
}
