/*
 * Holds one fixed composable lambda that draws the outlined vertical-dots menu icon with its
 * content description.
 */
package com.lanrotro.hotscots.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsTopAppBarMenu {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Outlined.MoreVert, "Top app bar menu")
    }
}
