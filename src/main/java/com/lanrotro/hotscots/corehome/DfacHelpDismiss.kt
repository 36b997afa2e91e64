/*
 * Hides the help view by setting its shared visibility flag to false.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.MutableState

internal suspend fun dismissDfacHelp(showHelp: MutableState<Boolean>) {
    showHelp.value = false
}
