/*
 * Shows a screen listing DFAC locations from the view model's schedule builder list and picks a
 * floating action button based on login state. On first composition it asks the view model to load
 * the schedule builder and the schedules, and it sets a shared login flag from the Supabase
 * session status. Tapping a row stores that row's location and opens a selection bottom sheet for
 * it. The button navigates to the submit route when logged in, shows Google sign-in when a profile
 * name exists, and otherwise opens the profile creation sheet after resetting onboarding.
 */
package com.lanrotro.hotscots.DFACSchedule

import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.GoogleSignInButtonFloatingActionButton
import com.lanrotro.hotscots.components.WelcomeScreenBottomSheet
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun DFACScheduleEntryView(coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, haptic: View, navController: NavController, purchaseHelper: PurchaseHelper, supabase: SupabaseClient) {
    // This scope is tied to the composition, so coroutines launched from the button and sheet
    // callbacks are cancelled when this screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // collectAsState triggers a recomposition on each new session status, which in turn restarts
    // the keyed effect below.
    val sessionStatus by supabase.auth.sessionStatus.collectAsState()
    // The flag is kept apart from sessionStatus so that sign-in callbacks can set it straight from
    // the current access token.
    var userLoggedIn = remember { mutableStateOf(false) }

    fun updateUserLoggedIn(loggedIn: Boolean) {
        userLoggedIn.value = loggedIn
    }

    val showAlert = remember { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    val showProfileCreationSheet = remember { mutableStateOf(false) }
    // With a Unit key this runs once each time the screen enters composition, and the list shows
    // whatever dfacScheduleBuilder holds until the loads fill it.
    LaunchedEffect(key1 = Unit) {
        coreDataModel.getScheduleBuilder()
        coreDataModel.getSchedules()
        when (sessionStatus) {
            is SessionStatus.Authenticated -> {userLoggedIn.value = true}
            else -> userLoggedIn.value = false
        }
    }
    // Keeps the login flag in step with the session status as it changes.
    LaunchedEffect(sessionStatus) {
        userLoggedIn.value = sessionStatus is SessionStatus.Authenticated
    }
    // This flag and selectedInstallation work together, because a row tap sets both before the
    // sheet is shown.
    val showDFACSelectionSheet = remember { mutableStateOf(false) }
    val selectedInstallation = remember { mutableStateOf(String()) }

    Scaffold(
        topBar = {
            Text(
                text = "Select A DFAC",
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyFontFamily,
                fontSize = 24.sp,
                modifier = Modifier.padding(20.dp)
            )
        },
        floatingActionButton = {
            if (userLoggedIn.value) {
                // This button is composed only while the login flag is true, and it leads to the
                // schedule submit route.
                SubmitScheduleFAB(onClick = {
                    navController.navigate(
                        route = NavigationItem.DFACScheduleSubmit.route
                    )
                })
            } else if (coreDataModel.profileName != null) {
                // This log call runs on every recomposition of this branch, not only when the user
                // presses the button.
                Log.i("dfacSchedule", "Login ${coreDataModel.profileName} ")
                // The callback copies the info text into the alert message. It sets the login flag
                // from whether an access token exists, not from the success value.
                GoogleSignInButtonFloatingActionButton(supabase) { success, info ->
                    Log.i("dfacSchedule", "Login ${success} - ${info} ")
                    showAlert.value = true
                    alertMessage.value = info
                    updateUserLoggedIn(supabase.auth.currentAccessTokenOrNull() != null)
                }
            } else {
                // This branch is taken when there is no login and no profile name, so a profile
                // has to be created first.
                LoginFAB(onClick = {
                    showProfileCreationSheet.value = true
                    coroutineScope.launch {
                        dataStoreVM.resetIsOnBoarding()
                    }
                })
            }
        }
    ) {
        // The sheet is composed only while this flag is true, and its completion callback is the
        // only place that clears it.
        if (showProfileCreationSheet.value) {
            WelcomeScreenBottomSheet(coreDataModel, dataStoreVM, purchaseHelper) {
                showProfileCreationSheet.value = false
                // The sheet is hidden first. Then the login flag is re-read from whether an access
                // token exists, and onboarding is disabled in a launched coroutine, so the calling
                // thread is not held while disableOnboarding runs.
                coroutineScope.launch {
                    updateUserLoggedIn(supabase.auth.currentAccessTokenOrNull() != null)
                    dataStoreVM.disableOnboarding()
                }
            }
        }
        // AnimatedVisibility animates the sheet in and out. The sheet's dismiss callback clears
        // the flag and leaves the last selected location in place.
        AnimatedVisibility(visible = showDFACSelectionSheet.value) {
            DFACScheduleBottomSheet(selectedInstallation.value, coreDataModel) {
                showDFACSelectionSheet.value = false
            }
        }
        // The Scaffold's inner padding is applied here so that the rows are not drawn under the
        // top bar or the button.
        LazyColumn(Modifier.padding(it)) {
            // The index is ignored. Each item's location becomes both the row text and the value
            // that is handed to the selection sheet.
            itemsIndexed(coreDataModel.dfacScheduleBuilder) { _, scheduleItem ->
                ListItemView(scheduleBuilderModel = scheduleItem, navAction = {
                    showDFACSelectionSheet.value = true
                    selectedInstallation.value = scheduleItem.location
                })
            }
        }
    }
}

/**
 * Renders one row, and clicking anywhere on the row runs navAction.
 */
@Composable
fun ListItemView(scheduleBuilderModel: ScheduleBuilderModel, navAction: () -> Unit) {
    ListItem(
        headlineContent = {
            Text(text = scheduleBuilderModel.location, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)
        },
        modifier = Modifier.clickable(onClick = navAction)
    )
}

/**
 * Shows the button that starts a new schedule post, and what happens on a tap is left to the
 * caller.
 */
@Composable
fun SubmitScheduleFAB(onClick: () -> Unit) {
    ExtendedFloatingActionButton(
        text = { Text(text = "New Post") },
        icon = { Icon(Icons.Default.Add, null)},
        onClick = onClick,
        modifier = Modifier.padding(10.dp)
    )
}

/**
 * Shows the button that prompts a sign-in when there is neither a session nor a profile.
 */
@Composable
fun LoginFAB(onClick: () -> Unit) {
    ExtendedFloatingActionButton(
        text = { Text("Sign in Required") },
        icon = { Icon(Icons.Filled.Face, "Comment", Modifier.size(24.dp)) },
        onClick = onClick,
        modifier = Modifier.padding(10.dp)
    )
}
