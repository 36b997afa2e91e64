/*
 * Maps each NavHost route to a thin screen function that takes the shared view models, controller
 * and data lists from the caller and runs that route's body. Every screen except
 * PartnersResourcesScreen is an AnimatedContentScope extension, so it can pass its scope and the
 * current back stack entry on. Most bodies are objects built from the arguments and then invoked
 * with (scope, entry). ProfileDestination, HelpfulOtherDestination, ManageUsersPostDestination,
 * the feed destinations and the schedule-submit destination take scope and entry as their last two
 * arguments instead. Many screens also reorder the arguments to fit the body's own parameter
 * order.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.CorePartners.NewsFeedView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import io.github.jan.supabase.SupabaseClient
import kotlin.jvm.internal.Ref

/*
 * The screens that EntryRootNavView's NavHost routes to. Each one runs the route body that stands
 * in this package (the EntryRootNavView* wrappers and *Destination classes) with the arguments the
 * NavHost hands it.
 */

/** Inside a composable destination the view-model store owner is its back stack entry. */
private val currentEntry: NavBackStackEntry
    /**
     * Read during composition each time a screen uses it. The cast throws if the owner is not a
     * back stack entry, and also throws on null, so these screens fail outside a composable
     * NavHost destination.
     */
    @Composable get() = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * The installation list body gets its five arguments in the same order as this screen's
 * parameters.
 */
@Composable
fun AnimatedContentScope.InstallationListScreen(
    installations: SnapshotStateList<HomeFeedModel>,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
) = EntryRootNavViewInstallations(installations, dataStoreViewModel, filterViewModel, navController, coreDataViewModel)(this, currentEntry)

/**
 * mCtx defaults to the composition's context but sits before two required parameters, so callers
 * that skip it must name selectedDrawerType and userLoggedIn.
 */
@Composable
fun AnimatedContentScope.HomeScreen(
    newInstallationData: SnapshotStateList<QualityDfac>,
    newCotsData: SnapshotStateList<QualityHousing>,
    newOtherData: SnapshotStateList<OtherDataModel>,
    coreDataModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    guardReserveData: SnapshotStateList<GuardReserveModel>,
    activity: View,
    supabase: SupabaseClient,
    billingClient: PurchaseHelper,
    mCtx: android.content.Context = LocalContext.current,
    selectedDrawerType: MutableState<DrawerSheetType>,
    userLoggedIn: MutableState<Boolean>,
) {
    // HomeViewDestination takes the logged-in flag in a Ref.ObjectRef. The holder points at the
    // caller's own MutableState, so a write through it reaches the caller.
    val loggedInRef = Ref.ObjectRef<MutableState<Boolean>>().apply { element = userLoggedIn }
    // Arguments keep HomeScreen's order, with the wrapped flag last in place of userLoggedIn.
    HomeViewDestination(
        newInstallationData, newCotsData, newOtherData, coreDataModel, dataStoreViewModel, filterViewModel,
        navController, guardReserveData, activity, supabase, billingClient, mCtx, selectedDrawerType, loggedInRef
    )(this, currentEntry)
}

/**
 * ProfileDestination wants the controller first and takes the scope and entry as plain arguments.
 */
@Composable
fun AnimatedContentScope.ProfileScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    purchaseHelper: PurchaseHelper,
) = ProfileDestination(navController, coreDataViewModel, dataStoreViewModel, purchaseHelper, this, currentEntry)

/**
 * No scope or entry is needed; NewsFeedView gets its own view model from Hilt by default.
 */
@Composable
fun PartnersResourcesScreen() = NewsFeedView()

/**
 * Settings forwards the core view model, data store, controller and billing helper in the same
 * order.
 */
@Composable
fun AnimatedContentScope.SettingsScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    billingClient: PurchaseHelper,
) = EntryRootNavViewSettings(coreDataViewModel, dataStoreViewModel, navController, billingClient)(this, currentEntry)

/**
 * COTS screens run the Barracks bodies and HOTS screens the Dfac ones. Each submit body takes the
 * core view model, data store, view and controller in that order.
 */
@Composable
fun AnimatedContentScope.CotsSubmitScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    activity: View,
    navController: NavHostController,
) = EntryRootNavViewBarracksSubmit(coreDataViewModel, dataStoreVM, activity, navController)(this, currentEntry)

/**
 * This is the only submit screen that forwards feature flags, placed second.
 */
@Composable
fun AnimatedContentScope.HotsSubmitScreen(
    coreDataViewModel: CoreDataListViewModel,
    featureFlags: List<FeatureFlagModel>,
    dataStoreVM: DataStoreViewModel,
    activity: View,
    navController: NavHostController,
) = EntryRootNavViewDfacSubmit(coreDataViewModel, featureFlags, dataStoreVM, activity, navController)(this, currentEntry)

@Composable
fun AnimatedContentScope.OtherSubmitScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    activity: View,
    navController: NavHostController,
) = EntryRootNavViewOtherFacilitySubmit(coreDataViewModel, dataStoreVM, activity, navController)(this, currentEntry)

/**
 * Guard/reserve submit uses the same argument order as the COTS and other-facility submits.
 */
@Composable
fun AnimatedContentScope.GuardSubmitScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    activity: View,
    navController: NavHostController,
) = EntryRootNavViewGuardReservesSubmit(coreDataViewModel, dataStoreVM, activity, navController)(this, currentEntry)

/**
 * Each details body takes the controller, core view model and view, in the order this screen gets
 * them.
 */
@Composable
fun AnimatedContentScope.CotsDetailsScreen(
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
    activity: View,
) = EntryRootNavViewBarracksDetail(navController, coreDataViewModel, activity)(this, currentEntry)

@Composable
fun AnimatedContentScope.HotsDetailsScreen(
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
    activity: View,
) = EntryRootNavViewDfacDetail(navController, coreDataViewModel, activity)(this, currentEntry)

@Composable
fun AnimatedContentScope.OtherFacilityDetailsScreen(
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
    activity: View,
) = EntryRootNavViewOtherDetail(navController, coreDataViewModel, activity)(this, currentEntry)

/**
 * Options needs no controller; only the two view models are passed on.
 */
@Composable
fun AnimatedContentScope.OptionsScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
) = EntryRootNavViewOptions(coreDataViewModel, dataStoreViewModel)(this, currentEntry)

/**
 * About and thanks take only the controller.
 */
@Composable
fun AnimatedContentScope.AboutScreen(navController: NavHostController) =
    EntryRootNavViewAbout(navController)(this, currentEntry)

/**
 * The support route shows the donation body, which needs only the purchase helper.
 */
@Composable
fun AnimatedContentScope.SupportScreen(purchaseHelper: PurchaseHelper) =
    EntryRootNavViewDonation(purchaseHelper)(this, currentEntry)

@Composable
fun AnimatedContentScope.ThanksScreen(navController: NavHostController) =
    EntryRootNavViewThanks(navController)(this, currentEntry)

/**
 * Every manage screen takes the data store, controller and core view model in that order. COTS and
 * HOTS use EntryRootNavView* bodies, while other facilities and guard/reserve use *Destination
 * objects.
 */
@Composable
fun AnimatedContentScope.ManageCotsScreen(
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
) = EntryRootNavViewCotsManage(dataStoreViewModel, navController, coreDataViewModel)(this, currentEntry)

@Composable
fun AnimatedContentScope.ManageHotsScreen(
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
) = EntryRootNavViewHotsManage(dataStoreViewModel, navController, coreDataViewModel)(this, currentEntry)

@Composable
fun AnimatedContentScope.ManageOtherFacilitiesScreen(
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
) = ManageOtherFacilityDestination(dataStoreViewModel, navController, coreDataViewModel)(this, currentEntry)

@Composable
fun AnimatedContentScope.ManageGuardReserveScreen(
    dataStoreViewModel: DataStoreViewModel,
    navController: NavHostController,
    coreDataViewModel: CoreDataListViewModel,
) = ManageGuardReserveDestination(dataStoreViewModel, navController, coreDataViewModel)(this, currentEntry)

/**
 * The helpful-post screens hand their four arguments on in the same order, except the
 * other-facility one.
 */
@Composable
fun AnimatedContentScope.HelpfulCotsScreen(
    dataStoreVM: DataStoreViewModel,
    coreDataViewModel: CoreDataListViewModel,
    navController: NavHostController,
    activity: View,
) = ManageHelpfulCotsDestination(dataStoreVM, coreDataViewModel, navController, activity)(this, currentEntry)

@Composable
fun AnimatedContentScope.HelpfulHotsScreen(
    dataStoreVM: DataStoreViewModel,
    coreDataViewModel: CoreDataListViewModel,
    navController: NavHostController,
    activity: View,
) = ManageHelpfulHotsDestination(dataStoreVM, coreDataViewModel, navController, activity)(this, currentEntry)

@Composable
fun AnimatedContentScope.HelpfulGuardReserveScreen(
    dataStoreVM: DataStoreViewModel,
    coreDataViewModel: CoreDataListViewModel,
    navController: NavHostController,
    activity: View,
) = ManageHelpfulGuardReserveDestination(dataStoreVM, coreDataViewModel, navController, activity)(this, currentEntry)

/**
 * HelpfulOtherDestination wants the controller first and takes scope and entry as plain arguments
 * rather than being invoked with them.
 */
@Composable
fun AnimatedContentScope.HelpfulOtherScreen(
    dataStoreVM: DataStoreViewModel,
    coreDataViewModel: CoreDataListViewModel,
    navController: NavHostController,
    activity: View,
) = HelpfulOtherDestination(navController, dataStoreVM, coreDataViewModel, activity, this, currentEntry)

/**
 * The helpful-posts hub needs only the controller.
 */
@Composable
fun AnimatedContentScope.ManageHelpfulPostsScreen(navController: NavHostController) =
    HelpfulPostsDestination(navController)(this, currentEntry)

/**
 * ManageUsersPostDestination is a plain function taking scope and entry as arguments.
 */
@Composable
fun AnimatedContentScope.ManageUsersPostScreen(navController: NavHostController) =
    ManageUsersPostDestination(navController, this, currentEntry)

/**
 * The schedule entry body also gets the billing helper and Supabase client, after the controller.
 */
@Composable
fun AnimatedContentScope.DfacScheduleEntryScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    activity: View,
    navController: NavHostController,
    billingClient: PurchaseHelper,
    supabase: SupabaseClient,
) = DfacScheduleDestination(coreDataViewModel, dataStoreVM, activity, navController, billingClient, supabase)(this, currentEntry)

/**
 * The submit destination wants the controller first and the view last, with scope and entry as
 * plain arguments.
 */
@Composable
fun AnimatedContentScope.DfacScheduleSubmitScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    navController: NavHostController,
    activity: View,
) = DfacScheduleSubmitDestination(navController, coreDataViewModel, dataStoreVM, activity, this, currentEntry)

/**
 * Feed screens take the core view model, data store, filter, controller, then the three lists. The
 * destinations want the controller, the three lists, data store, core view model, filter, scope
 * and entry, and that reordering happens here.
 */
@Composable
fun AnimatedContentScope.HomeViewV2HotsScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    newHotsData: SnapshotStateList<QualityDfac>,
    newCotsData: SnapshotStateList<QualityHousing>,
    newOtherData: SnapshotStateList<OtherDataModel>,
) = HotsFeedDestination(navController, newHotsData, newCotsData, newOtherData, dataStoreViewModel, coreDataViewModel, filterViewModel, this, currentEntry)

/**
 * CotsFeedDestination writes a navAction log line every time it composes.
 */
@Composable
fun AnimatedContentScope.HomeViewV2CotsScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    newHotsData: SnapshotStateList<QualityDfac>,
    newCotsData: SnapshotStateList<QualityHousing>,
    newOtherData: SnapshotStateList<OtherDataModel>,
) = CotsFeedDestination(navController, newHotsData, newCotsData, newOtherData, dataStoreViewModel, coreDataViewModel, filterViewModel, this, currentEntry)

@Composable
fun AnimatedContentScope.HomeViewV2OtherScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    newHotsData: SnapshotStateList<QualityDfac>,
    newCotsData: SnapshotStateList<QualityHousing>,
    newOtherData: SnapshotStateList<OtherDataModel>,
) = OtherFeedDestination(navController, newHotsData, newCotsData, newOtherData, dataStoreViewModel, coreDataViewModel, filterViewModel, this, currentEntry)

/**
 * AllFeedDestination passes a null type with isInstallationView true, where CotsFeedDestination
 * passes COTS with false, so no single type is chosen.
 */
@Composable
fun AnimatedContentScope.HomeViewAllScreen(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreViewModel: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavHostController,
    newHotsData: SnapshotStateList<QualityDfac>,
    newCotsData: SnapshotStateList<QualityHousing>,
    newOtherData: SnapshotStateList<OtherDataModel>,
) = AllFeedDestination(navController, newHotsData, newCotsData, newOtherData, dataStoreViewModel, coreDataViewModel, filterViewModel, this, currentEntry)
