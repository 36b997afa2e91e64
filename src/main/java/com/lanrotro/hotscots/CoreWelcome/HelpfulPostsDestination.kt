/*
 * Navigation destination that renders HelpfulPostsView with the stored nav controller; the scope
 * and back stack entry given to invoke are ignored, so no route arguments reach the screen.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.CoreProfile.HelpfulPostsView

class HelpfulPostsDestination(
    private val navigationController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        HelpfulPostsView(navController = navigationController)
    }
}
