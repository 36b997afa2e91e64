package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.DataStoreViewModel

/**
 * Loads the guard reserve mode setting into [state].
 *
 * @param state The [MutableState] that receives the guard reserve mode.
 * @param model The [DataStoreViewModel] instance the mode is read from.
 */
suspend fun toggleGuardReserveMode(state: MutableState<Boolean>, model: DataStoreViewModel) {
    // This never flips the value; it overwrites state with the stored setting.
    state.value = model.useGuardReserveMode()
}
