/*
 * Renders one row of a lazy settings list for the item at a given index, showing the item's name
 * and acting on a tap according to the item's route string. Most known routes navigate through the
 * shared NavController, while "reset" calls the caller-supplied resetAction and then resets the
 * onboarding flag in the data store view model. Any unrecognised route only writes a debug log.
 * The instance holds the whole list, so callers invoke it once per index from inside a
 * LazyItemScope.
 */
package com.lanrotro.hotscots.coreSettings

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.runBlocking

class SettingsListItem(
    private val items: List<Settings>,
    private val navController: NavController,
    private val resetAction: () -> Unit,
    private val dataStoreVM: DataStoreViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int)
    {
        // items[index] throws IndexOutOfBoundsException unless index is in 0 until items.size, so
        // indices must come from this same list's size.
        val data = items[index]
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .clickable {
                    // Matching is on exact strings, so a Settings whose route is "settingsAbout"
                    // opens AboutView, but "SettingsAbout" falls through to the else branch.
                    when (data.route)
                    {
                        "settingsAbout" ->
                        {
                            navController.navigate(NavigationItem.AboutView.route)
                        }

                        "settingsOptions" ->
                        {
                            navController.navigate(NavigationItem.OptionsView.route)
                        }

                        "reset" ->
                        {
                            // The caller's reset runs first, and runBlocking then holds the click
                            // handler's thread until resetIsOnBoarding has completed before the
                            // tap handling returns.
                            resetAction()
                            runBlocking {
                                dataStoreVM.resetIsOnBoarding()
                            }
                        }

                        "settingsSupport" ->
                        {
                            navController.navigate(NavigationItem.SupportView.route)
                        }

                        "settingsThanks" ->
                        {
                            navController.navigate(NavigationItem.ThanksView.route)
                        }

                        "settingsPartnersResources" ->
                        {
                            navController.navigate(NavigationItem.PartnersResources.route)
                        }

                        else ->
                        {
                            // Nothing is navigated or changed here; the tap is only logged under
                            // the "Settings" tag.
                            Log.d("Settings", "Unknown data selected")
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = data.name,
                fontSize = 14.sp,
                fontFamily = gilroyFontFamily,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
