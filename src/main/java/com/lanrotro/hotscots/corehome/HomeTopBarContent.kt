/*
 * Builds the home screen's centered top app bar, which has a drawer toggle, an optional filter
 * button and a help button. The drawer toggle runs in the caller's coroutine scope. The filter
 * button's icon and click action both follow the filter view model's filterApplied state. The help
 * button passes the selected sheet and the guard reserve flag to showHelpDialog, which asks the
 * view model to show an alert whose text depends on the current sheet.
 */
package com.lanrotro.hotscots.corehome

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.components.ComposableSingletonsTopAppBarMenu
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeTopBarContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    haptic: View,
    showFeedListView: MutableState<Boolean>,
    filterViewModel: FilterViewModel,
    homeFeedList: SnapshotStateList<HomeFeedModel>,
    selectedViewState: MutableState<DrawerSheetType>,
    coreDataViewModel: CoreDataListViewModel,
    enableGuardReserveMode: MutableState<Boolean>,
) {
    CenterAlignedTopAppBar(
        title = { },
        navigationIcon = {
            IconButton(
                onClick = {
                    scope.launch {
                        // The drawer state is read when the button is clicked, so one button both
                        // opens and closes the drawer. The haptic constant matches the direction
                        // of the toggle.
                        if (drawerState.isOpen) {
                            haptic.performHapticFeedback(HapticFeedbackConstants.TOGGLE_OFF)
                            // close() and open() are suspend calls, which is why they run inside
                            // scope.launch rather than directly in onClick.
                            drawerState.close()
                        } else {
                            haptic.performHapticFeedback(HapticFeedbackConstants.TOGGLE_ON)
                            drawerState.open()
                        }
                    }
                },
                content = ComposableSingletonsTopAppBarMenu.lambda_1)
        },
        actions = {
            if (selectedViewState.value != DrawerSheetType.DFACSCHEDULE && showFeedListView.value) {
                // remember keeps the same click lambda across recompositions until filterViewModel
                // or homeFeedList changes. The lambda reads filterApplied.value only when clicked,
                // so it always acts on the current value.
                IconButton(onClick = remember(filterViewModel, homeFeedList) {
                    {
                        //reset the filters if clicked once applied
                        when (filterViewModel.filterApplied.value) {
                            // While a filter is applied, this button clears the filter instead of
                            // opening the sheet.
                            true -> filterViewModel.resetFilter()
                            false -> {
                                // The location counts are computed from the current feed list
                                // before the sheet is shown, so the sheet opens with up-to-date
                                // counts.
                                filterViewModel.getLocationCountsForData(homeFeedList)
                                // This toggles the sheet, so a second tap while no filter is
                                // applied hides it again.
                                filterViewModel.showFilterSheet.value =
                                    !filterViewModel.showFilterSheet.value
                            }
                        }
                    }
                }) {
                    // The icon is chosen from the same flag as the click action. It shows Cancel
                    // while a filter is applied and FilterList otherwise, so it tells the user
                    // what a tap will do.
                    Icon(
                        imageVector = when (filterViewModel.filterApplied.value) {
                            true -> Icons.Rounded.Cancel
                            false -> Icons.Rounded.FilterList
                        },
                        contentDescription = "Filter box"
                    )
                }
            }
            IconButton(onClick = remember(selectedViewState, coreDataViewModel) {
                {
                    //setting up view logic for dialog based off which view we're at
                    //show the help/info dialog to user
                    showHelpDialog(
                        guardReserveMode = enableGuardReserveMode,
                        model = coreDataViewModel,
                        selectedState = selectedViewState
                    )
                }
            }) {
                // The help button is always shown, whatever sheet is selected.
                Icon(Icons.Outlined.Help, contentDescription = "help button")
            }
        },
    )
}

/**
 * This is a plain function rather than a composable. It only reads the given states and passes a
 * title and message to the view model's showAlertDialog.
 */
fun showHelpDialog(
    guardReserveMode: MutableState<Boolean>,
    model: CoreDataListViewModel,
    selectedState: MutableState<DrawerSheetType>,
) {
    // The message is chosen by the sheet that is currently selected in the drawer.
    when (selectedState.value) {
        DrawerSheetType.HOME -> {
            // On the home sheet, the guard reserve flag chooses between the armories and reserve
            // centers text and the Hots, Cots and Other text.
            if (guardReserveMode.value) {
                model.showAlertDialog(
                    "Help",
                    "Here you will find reports for National Guard Armories and Reserve Centers."
                )
            } else model.showAlertDialog(
                "Help",
                "Here you will find reports broken down by Hots, Cots, & Other as well as recently actioned items."
            )
        }

        DrawerSheetType.INSTALLATIONS ->
            model.showAlertDialog(
                "Help",
                "Here you will find user reports broken down by installations and where you can see an installation rating. If the installation is not present that means no reviews have been done."
            )

        // The DFAC schedule help text is reachable from here, even though the filter button is
        // hidden on that sheet.
        DrawerSheetType.DFACSCHEDULE -> {
            model.showAlertDialog(
                "Help",
                "Here, you can upload and view DFAC schedules. A green checkmark indicates schedules submitted by a verified leader from the installation.\n\nDFAC schedules do not impact overall ratings.\n\nFor schedule verification, email schedules@mail.example."
            )
        }

        DrawerSheetType.ABOUTUS ->
            model.showAlertDialog("Help", "Here you will find info about us")


        DrawerSheetType.SETTINGS ->
            model.showAlertDialog("Help", "Settings")

        DrawerSheetType.PROFILE ->
            model.showAlertDialog("Help", "Here you can manage content you've liked and submitted.")

        DrawerSheetType.DEBUG -> TODO()
        DrawerSheetType.CONTACT -> TODO()
        DrawerSheetType.LOGOUT -> TODO()
    }

}
