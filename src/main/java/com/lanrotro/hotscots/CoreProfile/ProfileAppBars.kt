/*
 * Both public bars go through one private builder, so a style change there reaches both screens.
 * Callers pick only the title, by choosing which function they call.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

// The top bars of the profile's "Liked" and "Submitted" screens, each with a way back.

@Composable
fun MainAppBar(navController: NavController) = ProfileSectionAppBar("Liked Posts", navController)

@Composable
fun ManageAppBar(navController: NavController) = ProfileSectionAppBar("My Posts", navController)

/**
 * Private, so outside code gets only the two fixed titles.
 */
@Composable
private fun ProfileSectionAppBar(title: String, navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text(title, fontFamily = gilroyFontFamily) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                // The auto-mirrored arrow flips in right-to-left layouts. The back tap pops the
                // stack, which does nothing when nothing is left to pop.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}
