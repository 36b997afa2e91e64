/*
 * Gson reads and writes these space levels by their SerializedName strings.
 */
package com.lanrotro.hotscots.domain.model

import com.google.gson.annotations.SerializedName

enum class ArmorySpace(val value: String) {

    @SerializedName("n/a") NA("n/a"),
    @SerializedName("none") NONE("none"),
    /**
     * Only JSON text with the trailing space maps here; value omits that space.
     */
    @SerializedName("Limited ") LIMITED_SLEEPING_SPACE("Limited"),
    @SerializedName("Extra") EXTRA("Extra"),
    @SerializedName("Appropriate") APPROPRIATE("Appropriate")
}
