/*
 * Renders the floating action area as one of two layouts chosen by a boolean: a collapsed extended
 * button or the expanded report menu. The collapsed button flips the shared showHotsCotFab state
 * and reloads the guard reserve mode from the data store into isGuardReserveMode, which the menu
 * then receives. Each menu callback sets showHotsCotFab to false, so opening and closing both go
 * through that one flag. Four of the callbacks also navigate to a submit route first.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.HapticFeedbackConstants
import android.view.View

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.lanrotro.hotscots.DataStoreViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the animated FAB: the report menu when [targetState] is true,
 * otherwise a single button that opens it.
 */
class AnimatedFabContent(
    private val isGuardReserveMode: MutableState<Boolean>,
    private val navigationController: NavHostController,
    private val haptic: View,
    private val coroutineScope: CoroutineScope,
    private val dataStoreVM: DataStoreViewModel,
    private val showHotsCotFab: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(AnimatedContentScope: AnimatedContentScope, targetState: Boolean) {
        if (targetState) {
            // The callbacks are passed by position in the order guard, hots, cots, other, then
            // dismiss, so their order must match HotsCotsFab's parameter list.
            HotsCotsFab(
                isGuardReserveMode,
                {
                    navigationController.navigate(NavigationItem.GuardSubmit.route)
                    showHotsCotFab.value = false
                },
                {
                    navigationController.navigate(NavigationItem.HotsSubmit.route)
                    showHotsCotFab.value = false
                },
                {
                    navigationController.navigate(NavigationItem.CotsSubmit.route)
                    showHotsCotFab.value = false
                },
                {
                    navigationController.navigate(NavigationItem.OtherSubmit.route)
                    showHotsCotFab.value = false
                },
                {
                    // The last callback only gives haptic confirmation and closes the menu,
                    // without navigating anywhere.
                    haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    showHotsCotFab.value = false
                }
            )
        } else {
            ExtendedFloatingActionButton(
                text = { Text(text = "AddReports") },
                icon = { Icon(Icons.Filled.Add, "Extended floating action button.") },
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    showHotsCotFab.value = !showHotsCotFab.value
                    coroutineScope.launch {
                        // The read runs in a coroutine, so the menu can appear before
                        // isGuardReserveMode is written. Because it is a MutableState, the new
                        // value recomposes its readers when it arrives.
                        toggleGuardReserveMode(isGuardReserveMode, dataStoreVM)
                    }
                                  },
                modifier = Modifier
                    .padding(10.dp)
            )
        }
    }
}
