package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class OptionalDropDownTrailingIcon(
    private val expanded: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Reads expanded on each composition, so the arrow direction tracks the menu's open state.
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = expanded.value
        )
    }
}
