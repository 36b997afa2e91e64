/*
 * Runs first-run onboarding as a seven-page horizontal pager whose pages move the user forward by
 * animating the pager from their button callbacks. Page 5 handles sign-in and then asks
 * CoreDataListViewModel whether a profile exists for the returned auth ID. If one is found, its
 * name and ID are saved through DataStoreViewModel and confirmed in a dialog; otherwise the pager
 * moves on to profile creation on page 6. Each of the three paths that call onDismiss first calls
 * disableOnboarding, and these datastore calls are wrapped in runBlocking, so they hold the
 * calling thread until they finish.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun FirstRunView(
    datastoreVM: DataStoreViewModel,
    coreDataModel: CoreDataListViewModel,
    onDismiss: () -> Unit
){

    // The pager reads the count through a lambda, so the state value sets how many pages exist;
    // pages 0 to 6 match the when branches below.
    val pageCount = remember { mutableIntStateOf(7) }
    val pagerState = rememberPagerState(pageCount = { pageCount.intValue })
    // Set on page 5 after a successful sign-in and read on page 6 when the new profile name is
    // checked; if page 6 is reached without that sign-in it is still the empty string.
    var userAuthID by remember { mutableStateOf("") }
    var showAlert by remember { mutableStateOf(false) }
    var alertMessage by remember { mutableStateOf("") }
    var coroutineScope = rememberCoroutineScope()
    // Read once on first composition, because remember keeps the result; runBlocking makes
    // composition wait for the datastore answer.
    var isOnBoardingCompleted by remember { mutableStateOf(runBlocking {
        datastoreVM.isOnBoardingComplete()
    })  }

    Scaffold { padding ->
        if (showAlert) {
            // Shown only after page 5 finds an existing profile; onDismissRequest is empty, so
            // tapping outside does nothing and confirmation is the only way out.
            AlertDialogProfile(
                 onDismissRequest = {
                 },
                onConfirmation = {
                    runBlocking {
                        // Hides the dialog, marks onboarding done, saves the disabled flag, and
                        // only then hands control back to the caller.
                        showAlert = false
                        isOnBoardingCompleted = true
                        datastoreVM.disableOnboarding()
                        onDismiss()
                    }
                },
                dialogTitle = "User Found",
                dialogText = alertMessage
            )
        }

        HorizontalPager(state = pagerState, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.Top)
        { page ->
            when (page) {
                0 -> {
                    // The landing button jumps straight to page 2, skipping WelcomeView on page 1,
                    // which is reached from page 2's more-info link instead.
                    LandingPageView(
                        onClick = {
                            if (pagerState.pageCount != 0) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(2)
                                }
                            }
                        }
                    )
                }
                1 -> {
                    // WelcomeView sends the user back to page 2 rather than forward.
                    WelcomeView(
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(2)
                            }
                        }
                    )
                }

                2 -> {
                    // Pages 2 to 4 reuse HotsCotsWelcomeView with a different type, and each
                    // advances exactly one page; only the Hots page has a working more-info link.
                    HotsCotsWelcomeView(
                        hotsCotsType = LandingPageType.Hots,
                        moreInfoClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        },
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(3)
                            }
                        },
                    )
                }
                3 -> {
                    HotsCotsWelcomeView(
                        hotsCotsType = LandingPageType.Cots,
                        moreInfoClick = {
                        },
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(4)
                            }
                        },
                    )
                }
                4 -> {
                    HotsCotsWelcomeView(
                        hotsCotsType = LandingPageType.Anonymous,
                        moreInfoClick = {
                        },
                        onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(5)
                            }
                        },
                    )
                }
                5 -> {
                    // The callback gives a success flag and an auth ID; on failure nothing happens
                    // and the user stays on this page.
                    CreateAccountViewWithLogin(coreDataModel = coreDataModel,
                        isSuccess = { success, id ->
                            if (success) {
                                userAuthID = id
                                // The lookup answers through a callback: a non-blank profile name
                                // means an existing account, while null or blank means a new user.
                                coreDataModel.isExistingUser(id) { profileName ->
                                    if (!profileName.isNullOrBlank()) {
                                        Log.i("firstRunView", "User found in datastore with user name $profileName")
                                        // create a default user
                                        runBlocking {
                                            // Saves the found name and ID locally before the
                                            // dialog appears; the two reads that follow only log
                                            // what was written.
                                            datastoreVM.createUser(profileName, id)
                                            val datastoreName = datastoreVM.getUserProfileName()
                                            val datastoreID = datastoreVM.getUserProfileID()
                                            Log.i("firstRunView", "User found in datastore $datastoreName, $datastoreID")
                                        }
                                        // Onboarding finishes when the user confirms this dialog,
                                        // not here.
                                        showAlert = true
                                        alertMessage = "Existing user found $profileName"
                                    } else {
                                        Log.i("firstRunView", "No existing account found and will proceed to profile creation ${pagerState.currentPage}.")
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(6)
                                        }
                                    }
                                }
                            }
                        },
                        cancelOperation = {
                            runBlocking {
                                // Cancelling also disables onboarding before dismissing, so it
                                // ends the flow the same way finishing does.
                                datastoreVM.disableOnboarding()
                                onDismiss()
                            }
                        }
                    )
                }
                6 -> {
                    ProfileCreationView(
                        coreDataModel,
                        datastoreVM,
                        createProfileNameCompletion = { response ->
                            coreDataModel.checkForUser(response,userAuthID) { profileCreated ->
                                runBlocking {
                                    if (profileCreated) {
                                        isOnBoardingCompleted = true
                                        datastoreVM.disableOnboarding()
                                        // The profile is saved locally only after checkForUser
                                        // reports that it was created.
                                        datastoreVM.createUser(response, userAuthID)
                                        onDismiss()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The theme is given empty content, so this preview shows none of the onboarding pages.
 */
@Preview
@Composable
fun FirstRunPrevew() {
    HotsCotsTheme(false, false) {
    }
}
