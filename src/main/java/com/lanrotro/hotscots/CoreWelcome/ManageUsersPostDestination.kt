/*
 * Navigation destination that shows ManagePostsView, giving it only the nav controller and no view
 * models.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.CoreProfile.ManagePostsView

/**
 * The controller is passed by the named navController argument.
 */
@Composable
fun ManageUsersPostDestination(navigationController: NavHostController, scope: AnimatedContentScope, entry:NavBackStackEntry) {
    return ManagePostsView(navController = navigationController)
}
