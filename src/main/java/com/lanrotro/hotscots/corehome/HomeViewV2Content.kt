/*
 * Renders the home screen's main content as a composable function object that receives padding
 * from its host. Invoke draws an animated detail overlay, then a pull-to-refresh box that shows at
 * most one view, chosen by the first matching flag: the drawer selection, the list feed flag or
 * guard reserve mode. When none match, it falls back to the default summary and feed cards. All
 * state arrives through constructor parameters as MutableState, State or snapshot lists, so writes
 * from callbacks here, such as to userLocation or showInstallationSearch, cause recomposition and
 * a different branch or sheet. Clicks on resolved items go through handleResolvedClick, which
 * stores the matching detail record on the view model and then navigates.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreGuardReserve.GuardReserveListView
import com.lanrotro.hotscots.CoreProfile.ProfileViewV2
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.DFACSchedule.DFACScheduleEntryView
import com.lanrotro.hotscots.Data.Barracks.BranchOfService
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.DevModule.DebugView
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.BranchScrollBannerScrollView
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.components.FilterBranchOfService
import com.lanrotro.hotscots.components.HomeResolvedView
import com.lanrotro.hotscots.components.InstallationBottomSheet
import com.lanrotro.hotscots.coreSettings.AboutView
import com.lanrotro.hotscots.coreSettings.SettingsView
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The class keeps no state of its own and only reads and writes the holders it is given. Because
 * it implements a composable function of PaddingValues, an instance can be passed wherever such a
 * content lambda is expected. Reading a holder's value inside invoke subscribes that composition
 * to it.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class HomeViewV2Content(
    private val pullRefreshState: PullRefreshState,
    private val showResolvedSheet: MutableState<Boolean>,
    private val navController: NavController,
    private val coreDataViewModel: CoreDataListViewModel,
    private val haptic: View,
    private val resolvedType: MutableState<HotsCotsType>,
    private val dataStoreVM: DataStoreViewModel,
    private val purchaseHelper: PurchaseHelper,
    private val filterViewModel: FilterViewModel,
    private val homeFeedList: SnapshotStateList<HomeFeedModel>?,
    private val supabaseClient: SupabaseClient,
    private val showFeedListView: MutableState<Boolean>,
    private val hotsData: SnapshotStateList<QualityDfac>,
    private val cotsData: SnapshotStateList<QualityHousing>,
    private val otherFacilityData: SnapshotStateList<OtherDataModel>,
    private val enableGuardReserveMode: MutableState<Boolean>,
    private val guardReserveData: SnapshotStateList<GuardReserveModel>,
    private val showInstallationSearch: MutableState<Boolean>,
    private val userLocation: MutableState<String>,
    private val selectedViewState: MutableState<DrawerSheetType>,
    private val profileName: String?,
    private val userBranch: MutableState<String>,
    private val installationList: List<InstallationModel>?,
    private val refreshing: State<Boolean>
) : @Composable (PaddingValues) -> Unit {

    /**
     * Branch order in the if chain below decides which view wins. For example, with
     * showFeedListView true and the drawer set to DEBUG, the list feed is shown and DebugView is
     * never reached. Guard reserve mode applies only when no earlier branch matched.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The overlay is emitted before the Box and outside the if chain. It therefore gets
        // neither the inner padding nor the pull-refresh gesture, and it can appear over whichever
        // view is selected.
        AnimatedVisibility(
            visible = showResolvedSheet.value,
            content = { AnimatedDetailContent(navController, coreDataViewModel, haptic, resolvedType) }
        )

        // The pullRefresh modifier is on this Box, so a pull gesture is picked up over every
        // branch below. The indicator Row comes last in the Box so it is drawn above whichever
        // view is showing. The Box sits below the top bar, so every view's own top bar is reached.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(5.dp)
                .pullRefresh(pullRefreshState)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The scope is tied to this point in the composition, so any coroutine launched from
            // it is cancelled if the Box leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            // The installation sheet is drawn in addition to the selected view, not instead of it.
            // updateInstallationAction in the summary below sets this flag to open it.
            if (showInstallationSearch.value) {
                InstallationBottomSheet(
                    coreDataModel = coreDataViewModel,
                    onDismiss = { location: MilitaryBaseLocation ->
                        if (location.location.isNotEmpty() || location.location.isNotBlank()) {
                            // The location is saved in a launched coroutine, so userLocation
                            // changes without waiting for it. The sheet closes whether or not
                            // anything was picked, and an empty location saves nothing. Because
                            // the two checks are joined by ||, a location of only spaces still
                            // passes.
                            coroutineScope.launch { updateUsersLocation(dataStoreVM, location) }
                            // The summary below reads userLocation both for the displayed
                            // installation name and for the stats lookup. Setting it here
                            // therefore updates the summary on the next recomposition, before the
                            // saving coroutine has finished.
                            userLocation.value = location.location
                        }
                        showInstallationSearch.value = false
                    }
                )
            }

            // The dialog stays up while showAlert is true. Confirming or dismissing it clears the
            // alert synchronously so it does not reappear on the next recomposition. The
            // installations list and the list feed show the alert themselves, so it is left to them.
            val viewShowsAlert = selectedViewState.value == DrawerSheetType.INSTALLATIONS || showFeedListView.value &&
                selectedViewState.value !in listOf(DrawerSheetType.SETTINGS, DrawerSheetType.ABOUTUS, DrawerSheetType.PROFILE, DrawerSheetType.DFACSCHEDULE)
            // In the viewShowsAlert test, && binds tighter than ||. That makes it INSTALLATIONS,
            // or else the list feed flag together with a drawer value outside the four listed. For
            // example, with showFeedListView true and the drawer on SETTINGS, the test is false,
            // so this dialog is shown here. With the drawer on INSTALLATIONS, the test is true
            // regardless of the feed flag.
            if (coreDataViewModel.showAlert.value && !viewShowsAlert) {
                // Both buttons run the same clearing call inside runBlocking, so the click handler
                // does not return until clearAlert has finished.
                AlertDialogProfile(
                    onConfirmation = { runBlocking { clearAlert(coreDataViewModel) } },
                    onDismissRequest = { runBlocking { clearAlert(coreDataViewModel) } },
                    dialogTitle = coreDataViewModel.alertTitle.value,
                    dialogText = coreDataViewModel.alertMessage.value
                )
            }

            // Each drawer value maps to one full-screen view. Settings, profile and the DFAC
            // schedule share the view model, data store, navigation and purchase helper.
            if (selectedViewState.value == DrawerSheetType.SETTINGS) {
                SettingsView(
                    coreDataModel = coreDataViewModel,
                    dataStoreVM = dataStoreVM,
                    navController = navController,
                    purchaseHelper = purchaseHelper
                )
            } else if (selectedViewState.value == DrawerSheetType.ABOUTUS) {
                AboutView(navController = navController)
            } else if (selectedViewState.value == DrawerSheetType.PROFILE) {
                ProfileViewV2(
                    coreDataModel = coreDataViewModel,
                    dataStoreVM = dataStoreVM,
                    navController = navController,
                    purchaseHelper = purchaseHelper
                )
            } else if (selectedViewState.value == DrawerSheetType.INSTALLATIONS) {
                // The feed is sorted by installation name in descending order, so names run from Z
                // to A. A null feed passes null through.
                InstallationsView(
                    dataStoreVM = dataStoreVM,
                    filterViewModel = filterViewModel,
                    navController = navController,
                    coreDataViewModel = coreDataViewModel,
                    list = homeFeedList?.sortedByDescending { it.installationName }
                )
            } else if (selectedViewState.value == DrawerSheetType.DFACSCHEDULE) {
                DFACScheduleEntryView(
                    coreDataModel = coreDataViewModel,
                    dataStoreVM = dataStoreVM,
                    haptic = haptic,
                    navController = navController,
                    purchaseHelper = purchaseHelper,
                    supabase = supabaseClient
                )
            } else if (showFeedListView.value) {
                // The two unnamed arguments are passed by position, so they depend on this call
                // keeping its argument order.
                HomeFeedListView(
                    coreDataViewModel = coreDataViewModel,
                    dataStoreVM = dataStoreVM,
                    filterViewModel = filterViewModel,
                    navController = navController,
                    null,
                    hotsData = hotsData,
                    cotsData = cotsData,
                    otherFacilityData = otherFacilityData,
                    false
                )
            } else if (selectedViewState.value == DrawerSheetType.DEBUG) {
                // The debug view is reached only when the list feed flag is false, because the
                // feed branch is tested first.
                DebugView()
            } else if (enableGuardReserveMode.value) {
                // Guard reserve mode replaces the default home content but yields to every drawer
                // selection and to the list feed.
                GuardReserveListView(
                    coreDataViewModel = coreDataViewModel,
                    dataStoreVM = dataStoreVM,
                    filterViewModel = filterViewModel,
                    navController = navController,
                    guardReserveData = guardReserveData
                )
            } else {
                // This is the default home view. It scrolls vertically so the summary, the
                // resolved items, the banner and all three feed cards fit on small screens.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp)
                ) {
                    // A null profile name shows a fixed placeholder in its place.
                    val userName = profileName ?: "No profile name created"
                    // userBranch must hold the name of a BranchOfService constant in any letter
                    // case. A stored value of "abc" becomes "ABC" and resolves only if a constant
                    // of that name exists; otherwise valueOf throws IllegalArgumentException.
                    // updateBranchAction writes back it.name, which keeps the stored value
                    // resolvable.
                    val branch = BranchOfService.valueOf(userBranch.value.uppercase())
                    val selectedInstallation = userLocation.value.removeState()
                    // The match uses the raw userLocation value, not the shortened display name
                    // from the line above. A null installation list or no exact match passes null
                    // as the stats.
                    val selectedInstallationModel =
                        installationList?.firstOrNull { it.location == userLocation.value }


                    // The branch callback waits in runBlocking for the data store write to finish,
                    // then sets userBranch. That write recomposes this column, and the branch is
                    // resolved again from the new name.
                    UserProfileSummaryView(
                        profileName = userName,
                        userBranch = branch,
                        installationStats = selectedInstallationModel,
                        installation = selectedInstallation,
                        haptic = haptic,
                        alertAction = { message: String ->
                            haptic.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                            coreDataViewModel.showAlertDialog("No Reviews", message)
                        },
                        installationClick = {
                            coreDataViewModel.selectedInstallation.value = userLocation.value
                            navController.navigate(NavigationItem.HomeViewAll.route)
                        },
                        updateInstallationAction = { showInstallationSearch.value = true },
                        updateBranchAction = {
                            runBlocking { UpdateUserBranchSuspend(dataStoreVM, it)() }
                            userBranch.value = it.name
                        }
                    )

                    // The heading is shown even when the feed is null and the sections under it
                    // are skipped.
                    Text(
                        text = "Recently Actioned",
                        modifier = Modifier.padding(top = 10.dp),
                        fontWeight = FontWeight.Bold,
                        fontSize = 22.sp,
                        fontFamily = gilroyFontFamily
                    )

                    // Without a feed, both the resolved list and the branch banner are left out,
                    // not shown empty.
                    if (homeFeedList != null) {
                        // Only feed items flagged resolved go to the Recently Actioned list, in
                        // feed order.
                        val resolvedInstallations = homeFeedList.filter { it.resolved }

                        HomeResolvedView(
                            resolvedData = resolvedInstallations,
                            showResolvedDetail = { type, data ->
                                handleResolvedClick(
                                    coreDataViewModel,
                                    hotsData,
                                    navController,
                                    cotsData,
                                    otherFacilityData,
                                    guardReserveData,
                                    type,
                                    data
                                )
                            }
                        )

                        // The banner's action resets the filter first, so a new branch filter is
                        // built from the whole feed and not stacked on an earlier one.
                        BranchScrollBannerScrollView(
                            coreDataViewModel.branchScrollData,
                            navigationAction = { branchFilter: FilterBranchOfService ->
                                filterViewModel.resetFilter()
                                filterViewModel.createHomeScrollViewFilter(
                                    homeFeedList,
                                    branchFilter,
                                    navController
                                )
                            },
                        )
                    }

                    // This column spaces the three feed cards 20 dp apart. Each card is tested for
                    // a null feed on its own.
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        if (homeFeedList != null) {
                            // Each card gets the whole feed, ordered by its own count from highest
                            // to lowest. sortedByDescending is stable, so items with equal counts
                            // keep their feed order. For example, counts of 3, 7 and 3 become 7,
                            // 3, 3, with the two threes in their original order.
                            HomeCardView(
                                homeFeedList.sortedByDescending { it.hotsItems },
                                HotsCotsType.HOTS,
                                navigationAction = {
                                    Log.i("navAction", "Hots feed")
                                    filterViewModel.resetFilter()
                                    coreDataViewModel.selectedInstallation.value = ""
                                    navController.navigate(NavigationItem.HomeViewV2Hots.route)
                                }
                            )
                        }

                        if (homeFeedList != null) {
                            // Same pattern as the HOTS card, ranked by cotsItems and routed to the
                            // COTS screen.
                            HomeCardView(
                                homeFeedList.sortedByDescending { it.cotsItems },
                                HotsCotsType.COTS,
                                navigationAction = {
                                    Log.i("navAction", "Cots feed")
                                    filterViewModel.resetFilter()
                                    coreDataViewModel.selectedInstallation.value = ""
                                    navController.navigate(NavigationItem.HomeViewV2Cots.route)
                                }
                            )
                        }

                        if (homeFeedList != null) {
                            // Same pattern, ranked by otherFacilityItems and routed to the other
                            // facilities screen.
                            HomeCardView(
                                homeFeedList.sortedByDescending { it.otherFacilityItems },
                                HotsCotsType.OTHER,
                                navigationAction = {
                                    Log.i("navAction", "Other feed")
                                    filterViewModel.resetFilter()
                                    coreDataViewModel.selectedInstallation.value = ""
                                    navController.navigate(NavigationItem.HomeViewV2Other.route)
                                }
                            )
                        }
                    }
                }
            }

            // The row centres the refresh spinner horizontally at the top of the Box. The spinner
            // shows refreshing.value and follows the pull state shared with the Box's gesture.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    1.dp,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Pull to refresh spinner
                PullRefreshIndicator(
                    refreshing = refreshing.value,
                    state = pullRefreshState
                )
            }
        }
    }

    /**
     * The parameters share names with the class fields and shadow them. The body therefore uses
     * whatever is passed in, which at the call in invoke is those same fields.
     */
    private fun handleResolvedClick(
        coreDataViewModel: CoreDataListViewModel,
        hotsData: SnapshotStateList<QualityDfac>,
        navController: NavController,
        cotsData: SnapshotStateList<QualityHousing>,
        otherFacilityData: SnapshotStateList<OtherDataModel>,
        guardReserveData: SnapshotStateList<GuardReserveModel>,
        type: HotsCotsType,
        data: HomeFeedModel
    ) {
        // For each type, the record whose id equals the clicked feed item's id is looked up in
        // that type's list. It is stored on the view model before navigate is called.
        when (type) {
            HotsCotsType.HOTS -> {
                // firstOrNull stores null when no record has a matching id, and navigation still
                // happens.
                coreDataViewModel.qualityDfacDetails = hotsData.firstOrNull { it.id == data.id }
                navController.navigate(NavigationItem.HotsDetails.route)
            }

            HotsCotsType.COTS -> {
                coreDataViewModel.qualityHousingDetails = cotsData.firstOrNull { it.id == data.id }
                navController.navigate(NavigationItem.CotsDetails.route)
            }

            HotsCotsType.OTHER -> {
                coreDataViewModel.otherFacilityDetail = otherFacilityData.firstOrNull { it.id == data.id }
                navController.navigate(NavigationItem.OtherFacilityDetails.route)
            }

            // Guard reserve records are stored in their own field, but the route used is the same
            // one the OTHER case uses.
            HotsCotsType.GUARDRESERVE -> {
                coreDataViewModel.guardReserveDetails = guardReserveData.firstOrNull { it.id == data.id }
                navController.navigate(NavigationItem.OtherFacilityDetails.route)
            }
        }
    }

}
