package com.lanrotro.hotscots.StoreManager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.lanrotro.hotscots.components.ButtonText

/**
 * Content of the "Ok" button in the donation view.
 */
internal val okButtonContent: @Composable RowScope.() -> Unit = {
    ButtonText("Ok")
}
