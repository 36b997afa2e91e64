package com.lanrotro.hotscots.coreSettings

import androidx.compose.runtime.MutableState

// Function to clear the show error state
private fun clearShowError(showError: MutableState<Boolean>) {
    // Anything reading showError recomposes when it changes from true.
    showError.value = false
}
