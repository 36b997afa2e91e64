/*
 * Gson maps JSON by the SerializedName strings, which equal value, so both agree; HasValue lets
 * shared code read value.
 */
package com.lanrotro.hotscots.domain.model

import com.google.gson.annotations.SerializedName
import com.lanrotro.hotscots.components.HasValue

/**
 *  types of yes/no answers, including n/a and sometimes
 */
enum class ExpandedYesNoOptionTypes(override val value: String) : HasValue {

    @SerializedName("n/a") NA("n/a"),
    @SerializedName("Yes") YES("Yes"),
    @SerializedName("No") NO("No"),
    @SerializedName("Sometimes") SOMETIMES("Sometimes");

}
