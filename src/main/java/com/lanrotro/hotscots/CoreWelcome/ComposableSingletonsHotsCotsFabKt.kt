/*
 * Supplies a composable that shows HotsCotsFab in a top-start Column, with a remembered flag that
 * starts false and five empty callbacks.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment

internal object `ComposableSingletons$HotsCotsFabKt` {
    val `lambda-1`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // remember keeps the flag across recompositions instead of resetting it to false each
            // time.
            val state = remember { mutableStateOf(false) }
            HotsCotsFab(state, { }, {}, {}, {}, {})
        }
    }
}
