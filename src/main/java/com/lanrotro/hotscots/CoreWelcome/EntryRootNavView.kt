/*
 * Builds the app's root screen: a Scaffold with a snackbar host, a floating action button chosen
 * from the current route, drawer section and login state, several overlay layers, and a NavHost
 * that maps each NavigationItem route to its screen. Local state holders start false or empty, and
 * LaunchedEffect blocks then fill them from dataStoreVM and the Supabase session. Several holders
 * are handed whole to helper composables and screens so those can write back, and the button,
 * dialogs and sheets react to those writes. sendMail opens an email composer and reports failures
 * through CoreDataListViewModel alerts.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.content.ActivityNotFoundException
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.CoreGuardReserve.GuardReserveDetailView
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.DevViewModel
import com.lanrotro.hotscots.Data.Barracks.SignInViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.components.GoogleSignInButtonFloatingActionButton
import com.lanrotro.hotscots.coreSettings.WhatsNewAlert
import com.lanrotro.hotscots.components.WelcomeScreenBottomSheet
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Four view models default to Hilt-provided instances, so callers pass only the data store model,
 * purchase helper, nav controller and Supabase client. The same coreDataModel, filterViewModel and
 * dataStoreVM instances reach every screen below that takes them, so state one screen sets there
 * is seen by the others.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun EntryRootNavView(
    dataStoreVM: DataStoreViewModel,
    purchaseHelper: PurchaseHelper,
    navigationController: NavHostController,
    supabase: SupabaseClient,
    coreDataModel: CoreDataListViewModel = hiltViewModel(),
    filterViewModel: FilterViewModel = hiltViewModel(),
    signInViewModel: SignInViewModel = hiltViewModel(),
    devViewModel: DevViewModel = hiltViewModel()
) {

    // The hosting View from LocalView, not an Activity; it is passed to screens under their
    // activity parameter and to AnimatedFabContent.
    val activity = LocalView.current
    // HomeScreen is the only user of this context here.
    val mCtx = LocalContext.current
    // Bound to this composable's place in the composition. Coroutines launched on it from click
    // handlers and effects are cancelled only when EntryRootNavView leaves the composition, not
    // when an effect's key changes.
    val scope = rememberCoroutineScope()

    // Each such pair keeps the MutableState holder for helpers that must write back, here
    // AnimatedFabContent, and a delegated var for use in this function. Both refer to the same
    // state, so a write through either one recomposes readers of the other.
    val showHotsCotFabState = remember { mutableStateOf(false) }
    var showHotsCotFab by showHotsCotFabState
    // Starts at HOME. HomeScreen receives the holder and updates it from its drawer, and the FAB
    // below appears only while it is HOME or INSTALLATIONS.
    val selectedDrawerTypeState = remember { mutableStateOf(DrawerSheetType.HOME) }
    var selectedDrawerType by selectedDrawerTypeState

    var isOnBoardingCompleted by remember { mutableStateOf(false) }

    // Empty until the effect below loads the stored name; the FAB branch picks its button from
    // whether this is empty.
    var userProfileName by remember { mutableStateOf("") }

    // Visibility of the root sign-in failure dialog; the holder goes to CreateProfileAlertButton
    // and CancelAlertButton so they can close it.
    val showAlertState = remember { mutableStateOf(false) }
    var showAlert by showAlertState
    // Holds the info text from the most recent sign-in callback.
    var alertMessage by remember { mutableStateOf("") }
    // Drives the notification prompt layer; NotificationSheetContent gets the holder so it can
    // hide the prompt.
    val showNotificationPromptState = remember { mutableStateOf(false) }
    var showNotificationPrompt by showNotificationPromptState
    // Drives the donation layer; DonationSheetContent gets the holder so it can hide it.
    val shouldShowDonationLaunchViewState = remember { mutableStateOf(false) }
    var shouldShowDonationLaunchView by shouldShowDonationLaunchViewState

    // Shared login flag written from three places: the session-status effect, the sign-in callback
    // through updateUserLoggedIn, and disableOnboardingOnStart through a Ref wrapper. HomeScreen
    // receives this same holder, and the FAB reads it to choose between sign-in and the animated
    // content.
    val userLoggedIn = remember {
        mutableStateOf(false)
    }
    // Local helper used by the sign-in callback; it logs before and after a plain write to the
    // shared holder.
    fun updateUserLoggedIn(value: Boolean) {
        Log.i(TAG, "updateUserLoggedIn "+userLoggedIn)
        userLoggedIn.value = value
        Log.i(TAG, "updateUserLoggedIn "+userLoggedIn)
    }

    // Opened by the person FAB and by CreateProfileAlertButton, which gets the holder; cleared
    // when the welcome sheet is dismissed.
    val showProfileCreationSheetState = remember { mutableStateOf(false) }
    var showProfileCreationSheet by showProfileCreationSheetState

    //NEW hots and cots data
    val newHotsData = coreDataModel.newHotsData
    // Together with newHotsData, passed unchanged to HomeScreen, the three HomeViewV2 screens and
    // HomeViewAll.
    val newCotsData = coreDataModel.newCotsData
    val newOtherData = coreDataModel.newOtherData
    // Goes only to the installation list route.
    val newHomeFeedData = coreDataModel.newHomeFeedData
    // Goes only to HomeScreen.
    val guardReserveData = coreDataModel.guardReserveData
    //feature flags
    val featureFlags = coreDataModel.featureFlags.collectAsState(initial = emptyList()).value

    // 2. Get the session status in Composable
    val userState = supabase.auth.sessionStatus.collectAsState()

    // Keyed on the session status value, so it reruns on every status change. Only Authenticated
    // sets the flag true and any other status clears it, so the latest status change replaces
    // whatever the sign-in callback wrote earlier.
    LaunchedEffect(userState.value) {
        userLoggedIn.value = userState.value is SessionStatus.Authenticated
    }

    // Keyed on the name itself: the first run loads the stored name, and if that differs the
    // change restarts the effect for one more load. Example: "" loads "A", the key changes, the
    // rerun loads "A" again and nothing changes, so it stops after two reads.
    LaunchedEffect(userProfileName) {
        userProfileName = fetchUserProfileName(dataStoreVM)
    }

    // Keyed on the value, so any later change, including NotificationSheetContent hiding the
    // prompt through its holder, reruns fetchShowNotificationPrompt, and that result decides
    // whether the prompt shows again.
    LaunchedEffect(showNotificationPrompt) {
        showNotificationPrompt = fetchShowNotificationPrompt(dataStoreVM)
    }
    //- guard reserve mode
    val isGuardReserveMode = remember {
        //on launch set value to what it currently is
        mutableStateOf(false)
    }
    // Keyed on the remembered holder, which never changes, so this runs once when the composable
    // enters the composition and copies the stored mode in; later changes to the stored setting
    // are not picked up here.
    LaunchedEffect(isGuardReserveMode) {
        isGuardReserveMode.value = dataStoreVM.useGuardReserveMode()
    }
    //-- what's new alert
    val showWhatsNewAlert = remember {
        // Starts hidden when the holder is first created. The effect below then sets it from
        // the persisted value.
        mutableStateOf(false)
    }
    // Also keyed on its stable holder, so it runs once; setting the value false on dismiss does
    // not restart it. The log records the value before the load, which is false on the first run.
    LaunchedEffect(showWhatsNewAlert) {
        Log.i("entryRoot", "what's new LaunchedEffect ${showWhatsNewAlert.value}")
        showWhatsNewAlert.value = fetchShowWhatsNew(dataStoreVM)
    }

    // Keyed on the value: once DonationSheetContent sets it false, this reruns and takes
    // shouldShowDonationLaunchView's result again, so that result decides whether the view comes
    // back.
    LaunchedEffect(shouldShowDonationLaunchView) {
        shouldShowDonationLaunchView = dataStoreVM.shouldShowDonationLaunchView()
    }
    // Keyed on the value; a load that flips it to true restarts the effect for one more read,
    // after which it settles.
    LaunchedEffect(isOnBoardingCompleted) {
        isOnBoardingCompleted = dataStoreVM.isOnBoardingCompleted()
    }

    //1. Observe the navBackStackEntry as a state
    val backStackEntry by navigationController.currentBackStackEntryAsState()

    /**
     * Scaffold - entry point to nav view
     */
    //2. Create a SnackbarHostState
    val snackbarHostState = remember { SnackbarHostState() }
    // Collected as state, so each change recomposes and re-keys the effect below.
    val shouldShowSnackbar by coreDataModel.shouldShowSnackbar.collectAsState()

    // Only a change to true shows a snackbar. It launches on the composable's scope rather than
    // awaiting here, so the snackbar keeps showing even if the flag flips back to false and this
    // effect is cancelled.
    LaunchedEffect(shouldShowSnackbar) {
        if(shouldShowSnackbar){
            scope.launch {
                snackbarHostState.showSnackbar("")
            }
        }
    }

    // Slots: the snackbar host, a FAB that depends on the route, and content holding the dialog
    // and sheet layers followed by the NavHost.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState
            )
        },
        floatingActionButton = {
            val currentRoute = backStackEntry?.destination?.route
            if (currentRoute == NavigationItem.Home.route
                || currentRoute == NavigationItem.HomeViewV2Cots.route
                || currentRoute == NavigationItem.HomeViewV2Hots.route
                || backStackEntry?.destination?.route == NavigationItem.HomeViewV2Other.route
            ) {
                // The route check above limits the button to Home and the three HomeViewV2 routes,
                // so HomeViewAll and every other route show none; this check then hides it for
                // other drawer sections.
                if (selectedDrawerType == DrawerSheetType.HOME || selectedDrawerType == DrawerSheetType.INSTALLATIONS) {
                    // Signed-out users get a sign-in or profile button; signed-in users get the
                    // animated content, whose target is showHotsCotFab. With zero offsets the two
                    // 400 ms slides do not move anything, so the content swaps in place.
                    if (!userLoggedIn.value) {
                        // Log only the session type; the session itself carries tokens
                        Log.i(
                            TAG,
                            "profileName $userProfileName current session: ${userState.value?.javaClass?.simpleName}"
                        )
                        // With a stored profile name the Google sign-in button is shown; with
                        // none, a person button that opens the profile creation sheet is shown
                        // instead.
                        if (userProfileName.length > 0) {
                            // Logged-in state is taken from whether an access token now exists,
                            // not from the success flag. The callback also stores the info text in
                            // the local alert fields, and a failed sign-in raises the root alert.
                            GoogleSignInButtonFloatingActionButton(supabase = supabase, onSignInResult = { success, info ->
                                showAlert = !success
                                alertMessage = info
                                updateUserLoggedIn(supabase.auth.currentAccessTokenOrNull() != null)
                            })
                        } else {
                            FloatingActionButton(
                                onClick = {
                                    // Show the profile creation sheet
                                    scope.launch {
                                        // Launched rather than awaited, so the sheet opens in the
                                        // same click without waiting for this call to finish.
                                        logProfileCreationRequest(dataStoreVM)
                                    }
                                    showProfileCreationSheet = true
                                }, content = { Icon(Icons.Filled.Person, contentDescription = null) }
                            )
                        }
                    } else {
                        // Animate the FAB transition
                        AnimatedContent(
                            targetState = showHotsCotFab,
                            transitionSpec = {
                                slideInVertically(
                                    animationSpec = tween(400),
                                    initialOffsetY = { 0 }
                                ).togetherWith(
                                    slideOutHorizontally(
                                        animationSpec = tween(400),
                                        targetOffsetX = { 0 }
                                    )
                                )
                            }, label = ""
                        ) { isDrawerOpen ->
                            AnimatedFabContent(
                                isGuardReserveMode,
                                navigationController,
                                activity,
                                scope,
                                dataStoreVM,
                                showHotsCotFabState
                            )(this, isDrawerOpen)
                        }
                    }
                }
            }
        },
        content = { paddingValues ->
            if (showWhatsNewAlert.value) {
                // Dismissing launches EntryRootNavViewWhatsNew on the scope and hides the alert at
                // once. The effect above does not rerun, so the alert stays hidden for this
                // composition whatever that call stores.
                WhatsNewAlert(onDismissRequest = {
                    scope.launch {
                        // EntryRootNavViewWhatsNew returns a block that is invoked here with the
                        // launched CoroutineScope as its argument.
                        EntryRootNavViewWhatsNew(dataStoreVM)(this)
                    }
                    showWhatsNewAlert.value = false
                })
            }

            if (showProfileCreationSheet) {
                // Shown while showProfileCreationSheet is true; on dismiss the flag is cleared
                // first, then disableOnboardingOnStart runs.
                WelcomeScreenBottomSheet(
                    coreDataModel = coreDataModel,
                    dataStoreVM = dataStoreVM,
                    onDismiss = {
                        showProfileCreationSheet = false
                        runBlocking {
                            // runBlocking makes the dismiss callback wait until
                            // disableOnboardingOnStart returns. The Ref.ObjectRef carries the
                            // shared userLoggedIn holder, so that function can reach the login
                            // flag that the FAB and HomeScreen read.
                            disableOnboardingOnStart(supabase, dataStoreVM, Ref.ObjectRef<MutableState<Boolean>>().apply { element = userLoggedIn })
                        }
                    },
                    purchaseHelper = purchaseHelper,
                )
            }

            /** Alert view layer */
            if (showAlert) {
                // Visibility is owned by the local showAlert, which a failed sign-in sets; the
                // screens show the model's alerts themselves. Dismissing outside the dialog clears
                // the flag. The confirm button receives a setter so it can open the profile
                // creation sheet.
                AlertDialog(
                    onDismissRequest = {
                        showAlert = false
                    },
                    confirmButton = {
                        CreateProfileAlertButton(
                            showAlertState,
                            scope,
                            dataStoreVM,
                            showProfileCreationSheetState
                        )()
                    },
                    dismissButton = {
                        CancelAlertButton(showAlertState)()
                    },
                    title = { Text(text = "Alert") },
                    text = { Text(text = "Please try again.") },
                )
            }

            /** Notification prompt layer */
            AnimatedVisibility(visible = showNotificationPrompt) {
                // Invoked with the AnimatedVisibility scope as its argument. The holder lets the
                // sheet clear showNotificationPrompt, which also reruns the prompt effect above.
                NotificationSheetContent(coreDataModel, dataStoreVM, showNotificationPromptState)(this)
            }
            /** donation view launch dialog */
            AnimatedVisibility(visible = shouldShowDonationLaunchView) {
                // Receives the purchase helper and the holder; clearing the holder hides this
                // layer and reruns the donation effect above.
                DonationSheetContent(
                    purchaseHelper,
                    scope,
                    dataStoreVM,
                    shouldShowDonationLaunchViewState
                )(this)
            }

            /**
             * Navigation Layer: Set all main views to be nav driven
             * - all views are grouped in the Navhost that drives navigation
             */
            NavHost(
                navController = navigationController,
                startDestination = NavigationItem.Home.route,
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.End,
                        animationSpec = tween(700)
                    )
                },
                exitTransition = {
                    // Use a simple fade transition for all exits
                    fadeOut()
                },
            ) {

                // Every destination enters by sliding in from the End edge over 700 ms and exits
                // with a plain fade. Home is the start route, so it is the first screen shown.
                composable(
                    NavigationItem.InstallationList.route
                ) {
                    // Gets the home feed data rather than the three new data sets.
                    InstallationListScreen(
                        installations = newHomeFeedData,
                        dataStoreViewModel = dataStoreVM,
                        filterViewModel = filterViewModel,
                        navController = navigationController,
                        coreDataViewModel = coreDataModel
                    )
                }

                composable(
                    NavigationItem.Home.route
                ) {
                    // Receives the shared userLoggedIn holder and the drawer type's state, which
                    // the drawer writes back so the FAB sees the chosen section.
                    HomeScreen(
                        newInstallationData = newHotsData,
                        newCotsData = newCotsData,
                        newOtherData = newOtherData,
                        coreDataModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        filterViewModel = filterViewModel,
                        navController = navigationController,
                        guardReserveData = guardReserveData,
                        activity = activity,
                        supabase = supabase,
                        billingClient = purchaseHelper,
                        mCtx = mCtx,
                        selectedDrawerType = selectedDrawerTypeState,  // Pass selectedDrawerType
                        userLoggedIn = userLoggedIn,
                    )
                }

                // Profile receives purchaseHelper as its fourth positional argument.
                composable(
                    NavigationItem.Profile.route
                ) {
                    ProfileScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        purchaseHelper
                        )
                }

                // The only route whose screen takes no arguments.
                composable(
                    NavigationItem.PartnersResources.route
                ) {
                    PartnersResourcesScreen()
                }

                composable(
                    NavigationItem.Settings.route
                ) {

                    // Settings, Support, Profile, Home and the DFAC entry screen are the
                    // destinations given purchaseHelper.
                    SettingsScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        billingClient = purchaseHelper)
                }

                // The four submit routes share one set of named arguments; HotsSubmit alone also
                // receives the collected feature flags.
                composable(
                    NavigationItem.CotsSubmit.route
                ) {
                    CotsSubmitScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        activity = activity,
                        navController = navigationController,
                    )
                }

                composable(
                    NavigationItem.HotsSubmit.route
                ) {
                    // featureFlags is an empty list until the flow first emits, so this screen
                    // first draws with no flags.
                    HotsSubmitScreen(
                        coreDataViewModel = coreDataModel,
                        featureFlags = featureFlags,
                        dataStoreVM = dataStoreVM,
                        activity = activity,
                        navController = navigationController,
                    )
                }

                composable(
                    NavigationItem.OtherSubmit.route
                ) {
                    OtherSubmitScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        activity = activity,
                        navController = navigationController,
                    )
                }

                composable(
                    NavigationItem.GuardSubmit.route
                ) {
                    GuardSubmitScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        activity = activity,
                        navController = navigationController,
                    )
                }

                // The three details routes declare no navigation arguments; each details screen
                // gets only the controller, the shared core model and the view.
                composable(
                    NavigationItem.CotsDetails.route
                ) {
                    CotsDetailsScreen(
                        navController = navigationController,
                        coreDataViewModel = coreDataModel,
                        activity = activity
                    )
                }

                composable(
                    NavigationItem.HotsDetails.route
                ) {
                    HotsDetailsScreen(
                        navController = navigationController,
                        coreDataViewModel = coreDataModel,
                        activity = activity
                    )
                }

                composable(
                    NavigationItem.OtherFacilityDetails.route
                ) {
                    OtherFacilityDetailsScreen(
                        navController = navigationController,
                        coreDataViewModel = coreDataModel,
                        activity = activity
                    )
                }

                // Options gets only the two shared models, with no nav controller.
                composable(
                    NavigationItem.OptionsView.route
                ) {
                    OptionsScreen(coreDataViewModel = coreDataModel, dataStoreViewModel = dataStoreVM)
                }

                // About and Thanks take only the nav controller.
                composable(
                    NavigationItem.AboutView.route
                ) {
                    AboutScreen(navController = navigationController)
                }

                composable(
                    NavigationItem.SupportView.route
                ) {
                    SupportScreen(purchaseHelper)

                }
                composable(
                    NavigationItem.ThanksView.route
                ) {
                    ThanksScreen(navController = navigationController)
                }

                // The four manage routes take the same three named arguments.
                composable(NavigationItem.ManageCots.route)
                {
                    ManageCotsScreen(
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        coreDataViewModel = coreDataModel
                    )
                }

                composable(NavigationItem.ManageHots.route)
                {
                    ManageHotsScreen(
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        coreDataViewModel = coreDataModel
                    )
                }

                composable(NavigationItem.ManageOtherFacilities.route)
                {
                    ManageOtherFacilitiesScreen(
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        coreDataViewModel = coreDataModel
                    )
                }
                
                composable(NavigationItem.ManageGuardReserve.route)
                {
                    ManageGuardReserveScreen(
                        dataStoreViewModel = dataStoreVM,
                        navController = navigationController,
                        coreDataViewModel = coreDataModel
                    )
                }

                // The helpful routes for cots, hots, guard reserve and other share one argument
                // set; HelpfulOther is declared further down with the same arguments.
                composable(NavigationItem.HelpfulCots.route)
                {
                    HelpfulCotsScreen(
                        dataStoreVM = dataStoreVM,
                        coreDataViewModel = coreDataModel,
                        navController = navigationController,
                        activity = activity
                    )
                }

                composable(NavigationItem.HelpfulHots.route) {
                    HelpfulHotsScreen(
                        dataStoreVM = dataStoreVM,
                        coreDataViewModel = coreDataModel,
                        navController = navigationController,
                        activity = activity
                    )
                }

                composable(NavigationItem.HelpfulGuardReserve.route) {
                    HelpfulGuardReserveScreen(
                        dataStoreVM = dataStoreVM,
                        coreDataViewModel = coreDataModel,
                        navController = navigationController,
                        activity = activity
                    )
                }

                // ManageHelpfulPosts and ManageUsersPosts receive only the nav controller.
                composable(NavigationItem.ManageHelpfulPosts.route) {
                    ManageHelpfulPostsScreen(
                        navController = navigationController,
                    )
                }
                //DFAC screens
                composable(NavigationItem.DFACScheduleEntry.route) {
                    // Besides HomeScreen, the only destination given the Supabase client; it also
                    // receives purchaseHelper.
                    DfacScheduleEntryScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        activity = activity,
                        navController = navigationController,
                        billingClient = purchaseHelper,
                        supabase = supabase
                    )
                }

                composable(NavigationItem.ManageUsersPosts.route) {
                    ManageUsersPostScreen(
                        navController = navigationController,
                    )
                }

                composable(NavigationItem.HelpfulOther.route) {
                    HelpfulOtherScreen(
                        dataStoreVM = dataStoreVM,
                        coreDataViewModel = coreDataModel,
                        navController = navigationController,
                        activity = activity
                    )
                }

                // The three HomeViewV2 routes and HomeViewAll get the same three data sets and
                // shared models; the FAB appears on the HomeViewV2 routes but not on HomeViewAll.
                composable(NavigationItem.HomeViewV2Hots.route) {
                    HomeViewV2HotsScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        filterViewModel = filterViewModel,
                        navController = navigationController,
                        newHotsData = newHotsData,
                        newCotsData = newCotsData,
                        newOtherData = newOtherData
                    )
                }
                composable(NavigationItem.HomeViewV2Cots.route) {
                    HomeViewV2CotsScreen(
                    coreDataViewModel = coreDataModel,
                    dataStoreViewModel = dataStoreVM,
                    filterViewModel = filterViewModel,
                    navController = navigationController,
                    newHotsData = newHotsData,
                    newCotsData = newCotsData,
                    newOtherData = newOtherData
                    )
                }
                composable(NavigationItem.HomeViewV2Other.route) {
                    HomeViewV2OtherScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        filterViewModel = filterViewModel,
                        navController = navigationController,
                        newHotsData = newHotsData,
                        newCotsData = newCotsData,
                        newOtherData = newOtherData
                    )
                }

                composable(NavigationItem.HomeViewAll.route) {
                    HomeViewAllScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreViewModel = dataStoreVM,
                        filterViewModel = filterViewModel,
                        navController = navigationController,
                        newHotsData = newHotsData,
                        newCotsData = newCotsData,
                        newOtherData = newOtherData
                    )
                }

                // Takes its arguments by position: controller, core model, then the view.
                composable(NavigationItem.GuardReserve.route) {
                    GuardReserveDetailView(navigationController, coreDataModel, activity)
                }

                // The DFAC submit screen gets neither purchaseHelper nor the Supabase client,
                // unlike the entry screen.
                composable(NavigationItem.DFACScheduleSubmit.route) {
                    DfacScheduleSubmitScreen(
                        coreDataViewModel = coreDataModel,
                        dataStoreVM = dataStoreVM,
                        navController = navigationController,
                        activity = activity
                    )
                }
            }
        }
    )
}

/**
 * Custom send mail function
 */
fun sendMail(mCtx: Context, coreDataViewModel: CoreDataListViewModel, email:String, subject:String) {
    // Every failure becomes an alert through coreDataViewModel instead of being thrown, so callers
    // need no try block of their own.
    try {
        Log.d("sendMail", "Send mail")
        // ACTION_SEND lets the system choose a handling app; the recipient goes in as an array
        // because EXTRA_EMAIL expects a String array.
        val mIntent = Intent(Intent.ACTION_SEND)
        /*Fill it with Data*/
        mIntent.type = "vnd.android.cursor.item/email"
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

        /*Send it*/
        mCtx.startActivity(mIntent)
    }
    catch (e:ActivityNotFoundException){
        // Thrown when no installed app handles the intent; the platform message becomes the alert
        // text, with "Unknown Error" when that message is null.
        Log.d("sendMail", "Send mail exception "+e.localizedMessage)
        coreDataViewModel.showAlertDialog(
            "Contact Error",
            e.localizedMessage?.toString() ?: "Unknown Error"
        )
    }
    catch (e: Throwable) {
        // Any other failure shows a fixed message instead of the exception text. This branch must
        // stay after the ActivityNotFoundException one, since Throwable would also catch that
        // exception.
        Log.d("sendMail", "Send mail unknown")
        coreDataViewModel.showAlertDialog(
            "Contact Error",
            "Well this is unexpected. Please email support@app.example about your issue."
        )
    }
}
