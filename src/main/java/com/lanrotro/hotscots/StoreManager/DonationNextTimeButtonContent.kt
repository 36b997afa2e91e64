package com.lanrotro.hotscots.StoreManager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.components.ButtonText

/**
 * Content of the "Next Time" button in the donation view.
 */
internal val nextTimeButtonContent: @Composable RowScope.() -> Unit = {
    ButtonText("Next Time")
}
