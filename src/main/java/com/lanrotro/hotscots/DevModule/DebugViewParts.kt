/*
 * Composables for the debug screen: a centred top bar titled Debug, and a list padded below it
 * that shows the application ID, the version and the build type of the running build, all read
 * from BuildConfig.
 */
package com.lanrotro.hotscots.DevModule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.coreSettings.BuildConfig
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun ProfileTopBar() {
    CenterAlignedTopAppBar(title = { Text("Debug", fontFamily = gilroyFontFamily) })
}

/** What the debug section lists: the build that is running. */
@Composable
fun settingsListItemFavs() {
    Column(modifier = Modifier.padding(top = 64.dp)) {
        ListItem(headlineContent = { Text("Application") }, supportingContent = { Text(BuildConfig.APPLICATION_ID) })
        // The version joins name and code, so a version name of 1.4 with code 12 reads "1.4 (12)".
        ListItem(headlineContent = { Text("Version") }, supportingContent = { Text("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})") })
        ListItem(headlineContent = { Text("Build type") }, supportingContent = { Text(BuildConfig.BUILD_TYPE) })
    }
}
