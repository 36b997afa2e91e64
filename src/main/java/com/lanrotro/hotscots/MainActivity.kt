/*
 * Starts the app: it sets up push notifications and Realtime presence, pushes fresh data into any
 * installed home screen widgets, and then shows either the first-run flow or the main navigation.
 * Most of the ongoing work comes from a lifecycle observer registered inside the composition. On
 * each resume it copies the stored profile into the data model, bumps the donation launch count
 * and, when the feed is empty or the last sync is over 15 minutes old, reloads the data and stamps
 * a new sync time. Every other lifecycle event refreshes the widgets. DataStoreViewModel supplies
 * the persisted values, and one CoreDataListViewModel instance holds the loaded data and the
 * widget LiveData shared by all of these steps.
 */
package com.lanrotro.hotscots

import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.onesignal.OneSignal
import com.lanrotro.hotscots.CoreWelcome.EntryRootNavView
import com.lanrotro.hotscots.CoreWelcome.FirstRunView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.widget.MyAppWidget
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.auth.auth
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Main activity - entry point for the app
 *
 * This activity should be kind of a sweet little boss class.
 * 1. start onesignal service
 * 2. obtain preferences via datastore and start onboarding view.
 * 3. setup lifecycle listener. Mainly looking to kill the last data sync.
 * 4. Setup top level views depdendencies
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OneSignal setup for push notifications.
        val oneSignalKey = getString(R.string.oneSignalKey)
        // The SDK is initialised before the listener is attached and before the composition below
        // reads its notification permission and user tags.
        OneSignal.initWithContext(this, oneSignalKey)
        OneSignal.Notifications.addForegroundLifecycleListener(
            CustomOneSignalNotificationListener()
        )

        // The link is read once from the launching intent and later used as the LaunchedEffect
        // key, so handleDeepLink runs when the composition first enters with it.
        val deepLink = intent?.data

        // ViewModelProvider scopes this model to the activity, and this single instance is
        // captured by the widget updater, the composition and the lifecycle observer alike.
        val coreDataModel = ViewModelProvider(this)[CoreDataListViewModel::class.java]

        if (intent?.action == "com.lanrotro.widget.WIDGET_ADDED") {
            Log.d("MainActivity", "Widget added - triggering update")
            updateGlanceWidget(this,coreDataModel)
        }

        lifecycleScope.launch {
            updateGlanceWidget(this@MainActivity,coreDataModel)
        }

        // The user is present on the Realtime channel while the app runs.
        lifecycleScope.launch {
            // Presence receives the activity's lifecycleScope, and its counterpart
            // presenceTearDown runs from onDestroy.
            Presence().initializePresence(SupabaseModule.provideSupabaseClient(this@MainActivity), lifecycleScope)
        }

        setContent {
            HotsCotsTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.onBackground
                ) {
                    val context = LocalContext.current
                    val supabaseClient = SupabaseModule.provideSupabaseClient(context)
                    val coroutineScope = rememberCoroutineScope()
                    //reference to a navController for the for entire app.
                    val navController = rememberNavController()
                    val dataStoreViewModel = DataStoreViewModel(context)
                    val purchaseHelper = PurchaseHelper(this)
                    val lifecycleOwner = LocalLifecycleOwner.current
                    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
                    // runBlocking holds the composing thread until the stored onboarding flag is
                    // read, so the first frame already knows which view to show. remember keeps
                    // the value across recompositions, and the FirstRunView callback flips it to
                    // true.
                    var onBoardingFinished by remember { mutableStateOf(runBlocking {
                        dataStoreViewModel.isOnBoardingComplete()
                    }) }

                    // A user who has granted notification permission but has no tags is given the
                    // location tag "all". This check runs on every composition of this block.
                    if (OneSignal.Notifications.permission && OneSignal.User.getTags().isEmpty()) {
                        Log.i("mainActivity","user has permissions but not tags. Add all location tag.")
                        OneSignal.User.addTag("location", "all")
                    }

                    // Track donation popup count
                    var donationPopupCount by remember { mutableStateOf(runBlocking { dataStoreViewModel.getDonationLaunchCount() }) }


                    // Keying on lifecycleOwner registers the observer once per owner and removes
                    // it when the effect leaves the composition, so recompositions do not stack
                    // duplicate observers.
                    DisposableEffect(lifecycleOwner) {
                        val observer = LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_RESUME -> {
                                    Log.i("mainActivity", "lifecycle ${event.name}")
                                    coroutineScope.launch {
                                       // The sync time is read before anything else on resume, so
                                       // the comparison below uses the value stored before this
                                       // resume.
                                       val lastSuccessfulSyncTime = dataStoreViewModel.getLastSyncTime()
                                        //we always update the app with the same data launch or not.
                                        updateUserProfileInfoOnLaunch(
                                            dataStoreViewModel, coreDataModel
                                        )
                                        // Read on each resume: up to a count of 4 a resume counts twice.
                                        donationPopupCount = dataStoreViewModel.getDonationLaunchCount()
                                        dataStoreViewModel.updateDonationLaunchCount()
                                        // A missing count is treated as 0.
                                        if ((donationPopupCount ?: 0) <= 4) {
                                            dataStoreViewModel.updateDonationLaunchCount()
                                        }

                                        // With no stored time, nothing is reloaded and only a
                                        // timestamp is written. The next resume then has a time to
                                        // compare against.
                                        if (lastSuccessfulSyncTime != null) {
                                            shouldUpdateData(
                                                coreDataModel,
                                                coroutineScope,
                                                dataStoreViewModel,
                                                lastSuccessfulSyncTime
                                            )
                                        } else {
                                            dataStoreViewModel.updateLastSyncTime()
                                        }
                                    }
                                }

                                Lifecycle.Event.ON_DESTROY -> {
                                    Log.i("MainActivity", "Lifecycle destroyed")
                                }

                                else -> {
                                    // This branch covers ON_CREATE, ON_START, ON_PAUSE and
                                    // ON_STOP. Because addObserver replays events up to the
                                    // current state, registration itself already triggers widget
                                    // refreshes here.
                                    Log.i("MainActivity", "Lifecycle else ${Lifecycle.Event}")
                                    coroutineScope.launch {
                                        updateGlanceWidget(this@MainActivity,coreDataModel)
                                    }
                                }
                            }
                        }
                        lifecycleOwner.lifecycle.addObserver(observer)

                        // Lifecycle observer cleanup.
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }

                    LaunchedEffect(deepLink){
                        coreDataModel.handleDeepLink(deepLink,coreDataModel,navController)
                    }

                    // The first-run view appears only when onboarding is unfinished and there is
                    // no current Supabase access token. Either a finished onboarding or an
                    // existing session goes straight to the navigation root.
                    if (!onBoardingFinished && supabaseClient.auth.currentAccessTokenOrNull() == null) {
                        FirstRunView(dataStoreViewModel,coreDataModel) {
                           onBoardingFinished = true
                            Log.d("mainActivity","firstRunView action $onBoardingFinished")
                        }
                    } else {
                       EntryRootNavView(dataStoreViewModel, purchaseHelper,navController,supabaseClient)
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The activity's scope has ended, so the presence is taken down in a scope of its own.
        val supabase = SupabaseModule.provideSupabaseClient(this)
        CoroutineScope(Dispatchers.IO).launch { Presence().presenceTearDown(supabase) }
    }

    /**
     * Widget refresh runs in the activity's lifecycleScope and looks up every placed MyAppWidget.
     * For each widget it asks the model to load data for the user's stored location and observes
     * widgetDataPlaceHolder. Each emitted value is written as JSON into that widget's Glance state
     * and then redrawn. With no widgets placed, nothing is requested or observed.
     */
    private fun updateGlanceWidget(
        activity: MainActivity, coreDataModel: CoreDataListViewModel
    ) {
        Log.d("mainActivity", "updating glance widget")

        activity.lifecycleScope.launch {
            val glanceManager = GlanceAppWidgetManager(activity)
            val widgetIds = glanceManager.getGlanceIds(MyAppWidget::class.java)
            // Observers this activity added on earlier calls are removed first, so repeated
            // refreshes do not leave several callbacks writing the same widget. With two widgets
            // placed, two observers remain, one per glanceId.
            coreDataModel.widgetDataPlaceHolder.removeObservers(activity)

            widgetIds.forEach { glanceId ->
                val dataStoreViewModel = DataStoreViewModel(activity)
                // The stored location is passed to getWidgetInstallation, and the result is
                // expected to arrive through widgetDataPlaceHolder rather than as a return value.
                val usersMilitaryConnection = dataStoreViewModel.getUsersLocation()
                coreDataModel.getWidgetInstallation(usersMilitaryConnection)
                coreDataModel.widgetDataPlaceHolder.observe(activity) { widgetData ->
                    activity.lifecycleScope.launch {
                        updateAppWidgetState(activity, glanceId) { prefs ->
                            val jsonValue = widgetData?.toJson() ?: ""
                            prefs[MyAppWidget.widgetIDStateKey] = jsonValue
                        }
                        MyAppWidget().update(activity, glanceId)
                    }
                }
            }
        }
    }

    /**
     * if we should update the date then, we need to
     * 1. first see if we have any data. It would be empty if app was destroyed by OS
     * 2. if the time from the last successful sync was greater than 15 minutes
     *
     */
    private suspend fun shouldUpdateData(
        coreDataModel: CoreDataListViewModel,
        coroutineScope: CoroutineScope,
        dataStoreViewModel: DataStoreViewModel,
        lastSuccessfulSyncTime: String
    ) {
        // The stored time must match this English-locale pattern. A differently shaped string
        // makes LocalDateTime.parse throw DateTimeParseException, which is not caught in this
        // method. The zone name is parsed, but LocalDateTime keeps only the local fields.
        val formatter = DateTimeFormatter.ofPattern(
            "EEE MMM dd HH:mm:ss zzz yyyy",
            Locale.ENGLISH
        )
        val dataStoreDateFromSuccessfulSync = LocalDateTime.parse(
            lastSuccessfulSyncTime, formatter
        )
        Log.i("mainActivity", "starting last sync time $dataStoreDateFromSuccessfulSync")

        // Example: if the last sync was 10:00 and it is now 10:20, the threshold is 10:05, 10:00
        // is before it, and the data reloads. At 10:10 the threshold is 9:55, so a reload happens
        // only if the feed is empty.
        val currentDateStored = LocalDateTime.now().minusMinutes(15)
        val listData = coreDataModel.newHomeFeedData

        if (listData.isEmpty() || dataStoreDateFromSuccessfulSync.isBefore(
                currentDateStored
            )
        ) {
            Log.i(
                "mainActivity",
                "lifecycle fetching supabase data because we don't have any or has been more than 15 minutes since last sync"
            )
            /**
             *Update the profile name if required.
             */
            coroutineScope.launch {
                //should always update this.
                val usersName = dataStoreViewModel.getUserProfileName()
                if (usersName != null) {
                    coreDataModel.updateUserNameOnLaunch(userName = usersName)
                }
            }

            // An empty feed means there is nothing to clear, so existing data is kept. A stale but
            // populated feed is reloaded with clearing enabled.
            if (listData.isEmpty()) {
                //need to get supabase data to populate app.
                Log.i("mainActivity", "lifecycle fetching data shouldClearData: false")
                coreDataModel.performInitialSupBaseLoadAndRefresh(shouldClearData = false)
            } else {
                //just getting supabase data in background, then updating the profile.
                Log.i("mainActivity", "lifecycle fetching data shouldClearData: true")
                coreDataModel.performInitialSupBaseLoadAndRefresh(shouldClearData = true)
            }
            // The new sync time is written after the reload call returns and whichever branch ran,
            // which resets the 15-minute window.
            dataStoreViewModel.updateLastSyncTime()
        }
    }

    /**
     * Upon changing branch service or user name, we need to update this for other apps or home
     * screen widget view to reflect correctly.
     */
    private suspend fun updateUserProfileInfoOnLaunch(
        dataStoreViewModel: DataStoreViewModel, coreDataModel: CoreDataListViewModel
    ) {
        // All five values are read before the check, but the model is updated only when both the
        // profile id and name exist. Branch, rank and connection are passed on as read.
        val usersBranchRank = dataStoreViewModel.getUsersRank()
        val usersConnection = dataStoreViewModel.getUsersMilitaryConnection()
        val profileId = dataStoreViewModel.getUserProfileID()
        val profileUsername = dataStoreViewModel.getUserProfileName()
        val usersBranch = dataStoreViewModel.getUsersBranch()

        if (profileId != null && profileUsername != null) {
            Log.d("mainActivity", "Updating user profile with username $profileUsername")
            coreDataModel.updateUserProfileInfo(
                branch = usersBranch,
                rank = usersBranchRank,
                connection = usersConnection,
                userId = profileId,
                userName = profileUsername
            )
        }
    }

}
