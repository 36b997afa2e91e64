/*
 * Shows a fixed thank-you page inside a Scaffold whose centered top bar has a back arrow. Pressing
 * the arrow pops the navigation back stack, returning to the screen that opened this page.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/** The Settings "Thanks" page: a thank-you to those who review and support the app. */
@Composable
fun ThanksView(navController: NavController) {
    // The Scaffold's inner padding is applied before the extra 20 dp. This makes the text start
    // below the top bar and then gives it its own margin.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Thanks", fontFamily = gilroyFontFamily) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // popBackStack does nothing when there is no entry to go back to.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(20.dp)) {
            Text(
                "Thank you to every service member who posts a review, and to everyone who supports Hots&Cots.",
                fontFamily = gilroyFontFamily
            )
        }
    }
}
