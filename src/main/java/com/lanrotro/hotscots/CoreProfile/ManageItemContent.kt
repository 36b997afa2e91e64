/*
 * Grid cell that turns the branch-of-service drawable into a painter and shows it in a
 * ManageContentRectangleView with its ManageTypes value, whose tap navigates to the matching posts
 * screen.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreWelcome.NavigationItem

class ManageItemContent(
    private val type: ManageTypes,
    private val branchOfServiceImage: Int,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(gridItemScope: LazyGridItemScope) {
        val image = painterResource(branchOfServiceImage)

        ManageContentRectangleView(
            type,
            image,
            action = {
                when (type) {
                    // Navigation is inside the action lambda, so it runs only when the user
                    // triggers it, never during composition; LIKED leads to helpful posts and
                    // SUBMITTED leads to the user's own posts.
                    ManageTypes.LIKED -> {
                        navController.navigate(NavigationItem.ManageHelpfulPosts.route)
                    }
                    ManageTypes.SUBMITTED -> {
                        navController.navigate(NavigationItem.ManageUsersPosts.route)
                    }
                }
            },
        )
    }
}
