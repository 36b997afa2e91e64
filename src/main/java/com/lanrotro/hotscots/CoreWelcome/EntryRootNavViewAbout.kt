/*
 * Wraps AboutView as a navigation destination: the holder keeps the NavHostController given at
 * construction and hands that same controller to AboutView each time the composable invoke runs.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.coreSettings.AboutView

internal class EntryRootNavViewAbout(
    private val navigationController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AboutView(
            navController = navigationController
        )
    }
}
