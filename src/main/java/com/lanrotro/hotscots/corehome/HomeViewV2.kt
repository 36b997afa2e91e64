/*
 * HomeViewV2 builds the home screen as a modal navigation drawer wrapped around a Scaffold, and it
 * creates every state holder that the drawer sheet, top bar and body share. Preferences are read
 * from DataStoreViewModel with runBlocking when the screen is first composed, then passed down as
 * MutableState objects, so a change made in one part, such as the feed toggle or guard reserve
 * mode, recomposes the others. Pull-to-refresh asks the view model to reload, and the spinner
 * follows its isRefreshing flow. The filter is reset once on entry, and a local sendMail helper
 * reports intent failures through the view model's alert dialog.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.DrawerState
import kotlin.jvm.internal.Ref
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.runBlocking

@Composable
fun HomeViewV2(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavController,
    hotsData: SnapshotStateList<QualityDfac>,
    cotsData: SnapshotStateList<QualityHousing>,
    guardReserveData: SnapshotStateList<GuardReserveModel>,
    otherFacilityData: SnapshotStateList<OtherDataModel>,
    haptic: View,
    supabaseClient: SupabaseClient,
    purchaseHelper: PurchaseHelper,
    updateDrawerAction: (DrawerSheetType) -> Unit
){
    val context = LocalContext.current
    // Starts closed and is passed to both the top bar, which can open it, and the drawer sheet,
    // which receives it wrapped in a Ref.
    var drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // This read is not wrapped in remember, so it runs again, blocking the calling thread until it
    // returns, each time HomeViewV2 recomposes.
    val profileName = runBlocking { dataStoreVM.getUserProfileName() }
    // Only this selection uses rememberSaveable, so it survives configuration changes; the
    // remember-based flags below return to their defaults or re-read preferences when the state is
    // recreated.
    val selectedViewState = rememberSaveable{ mutableStateOf(DrawerSheetType.HOME) }
    val showResolvedSheet = remember { mutableStateOf(value = false) }
    val resolvedType = remember { mutableStateOf(value = HotsCotsType.COTS)}
    val showInstallationSearch = remember { mutableStateOf(false) }
    // Because runBlocking sits inside remember, the stored preference is read only on first
    // composition, and later changes to it show up only if this state is updated directly.
    val userBranch = remember { mutableStateOf(runBlocking {dataStoreVM.getUsersBranch()}) }
    val userLocation = remember { mutableStateOf(runBlocking { dataStoreVM.getUsersLocation() })}
    val showFeedListView = remember { mutableStateOf(runBlocking { dataStoreVM.showHomeHub() })}
    // This flag, like showFeedListView, is shared by the drawer sheet, top bar and content, so
    // flipping it in the drawer changes what the other two render.
    val enableGuardReserveMode = remember { mutableStateOf(runBlocking { dataStoreVM.useGuardReserveMode() }) }
    val isSigningOut = remember { mutableStateOf(false) }
    // Both this scope and scope above are bound to this composition, and any coroutines launched
    // in them are cancelled when HomeViewV2 leaves the tree.
    val coroutineScope = rememberCoroutineScope()

    // The empty initial list is what the content receives until the flow's first emission arrives.
    val installationList = coreDataViewModel.installationList.collectAsState(initial = listOf()).value
    val newHomeFeedData = coreDataViewModel.newHomeFeedData

    // collectAsState is called without an initial value, which requires isRefreshing to be a
    // StateFlow; its current value drives the pull-refresh indicator.
    val refreshingState = coreDataViewModel.isRefreshing.collectAsState()
    // A pull calls the load with true, and the indicator keeps showing for as long as isRefreshing
    // stays true.
    val pullRefreshState = rememberPullRefreshState(refreshing = refreshingState.value, onRefresh = {
        coreDataViewModel.performInitialSupBaseLoadAndRefresh(true)
    })

    // Keyed on Unit, this runs once per entry into composition rather than on each recomposition,
    // so filters reset whenever the home screen is shown again.
    LaunchedEffect(Unit) {
        filterViewModel.resetFilter()
    }

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                // HomeViewV2DrawerSheet returns a function that is invoked here with the drawer
                // sheet's receiver scope; a new Ref is built on each recomposition but always
                // holds the same remembered drawerState.
                HomeViewV2DrawerSheet(
                    scope = scope,
                    dataStoreViewModel = dataStoreVM,
                    coreDataViewModel = coreDataViewModel,
                    profileName = profileName,
                    supabaseClient = supabaseClient,
                    coroutineScope = coroutineScope,
                    updateDrawerAction = { action: DrawerSheetType -> updateDrawerAction(action) },
                    selectedViewState = selectedViewState,
                    drawerState = Ref.ObjectRef<DrawerState>().apply { element = drawerState },
                    showFeedListView = showFeedListView,
                    enableGuardReserveMode = enableGuardReserveMode,
                    isSigningOut = isSigningOut
                )(this)
            }
        },
        drawerState = drawerState,
        content = {
            Scaffold(
                topBar = {
                    HomeTopBarContent(
                        scope = scope,
                        drawerState = drawerState,
                        haptic = haptic,
                        showFeedListView = showFeedListView,
                        filterViewModel = filterViewModel,
                        homeFeedList = newHomeFeedData,
                        selectedViewState = selectedViewState,
                        coreDataViewModel = coreDataViewModel,
                        enableGuardReserveMode = enableGuardReserveMode
                    )
                },
                content = { paddingValue ->
                    HomeViewV2Content(
                        pullRefreshState = pullRefreshState,
                        showResolvedSheet = showResolvedSheet,
                        navController = navController,
                        coreDataViewModel = coreDataViewModel,
                        haptic = haptic,
                        resolvedType = resolvedType,
                        dataStoreVM = dataStoreVM,
                        purchaseHelper = purchaseHelper,
                        filterViewModel = filterViewModel,
                        homeFeedList = newHomeFeedData,
                        supabaseClient = supabaseClient,
                        showFeedListView = showFeedListView,
                        hotsData = hotsData,
                        cotsData = cotsData,
                        otherFacilityData = otherFacilityData,
                        enableGuardReserveMode = enableGuardReserveMode,
                        guardReserveData = guardReserveData,
                        showInstallationSearch = showInstallationSearch,
                        userLocation = userLocation,
                        selectedViewState = selectedViewState,
                        profileName = profileName,
                        userBranch = userBranch,
                        installationList = installationList,
                        refreshing = refreshingState
                    )(paddingValue)
                }
            )
        },
    )

    // Opens the system mail composer; shows an alert dialog when no app can handle it
    fun sendMail(context: Context, coreDataListViewModel: CoreDataListViewModel, email: String, otherEmail: String) {
        // Because the function is declared inside the composable, it can only be called from
        // HomeViewV2's own body.
        Log.d("sendMail", "Send mail")
        try {
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                // This MIME type, together with ACTION_SEND, decides which installed apps can
                // resolve the intent.
                type = "vnd.android.cursor.item/email"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                // The otherEmail argument becomes the subject line, not an extra recipient.
                putExtra(Intent.EXTRA_SUBJECT, otherEmail)
            }
            // When no activity matches the intent, startActivity throws ActivityNotFoundException,
            // which the first catch handles.
            context.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Log.d("sendMail", "Send mail exception ${e.localizedMessage}")
            // The exception's own message is shown when present, and the fixed fallback text is
            // used when localizedMessage is null.
            coreDataListViewModel.showAlertDialog(
                title ="Contact Error",
                message = e.localizedMessage ?: "Unknown Error"
            )
        } catch (e: Throwable) {
            // Any other failure, for example a SecurityException from startActivity, lands here
            // and shows a fixed message instead of the exception text.
            Log.d("sendMail", "Send mail unknown")
            coreDataListViewModel.showAlertDialog(
                title = "Contact Error",
                message = "Well this is unexpected. Please email contact@support.example about your issue."
            )
        }
    }
}
