/*
 * Builds the home screen destination from state held elsewhere. The three nullable facility lists,
 * the guard and reserve list, the view models and the shared drawer and login state are captured
 * at construction and handed to HomeViewV2 on each invocation. The screen reports drawer choices
 * back through a callback, which writes most of them into selectedDrawerType for the owner of that
 * state to react to; contact and logout take other actions instead.
 */
package com.lanrotro.hotscots.CoreWelcome

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.DrawerSheetType
import com.lanrotro.hotscots.corehome.HomeViewV2
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import io.github.jan.supabase.SupabaseClient
import kotlin.jvm.internal.Ref

/**
 * The lists are snapshot state lists, so later edits to their contents still reach the screen, but
 * a list passed as null stays null for this instance because the properties are private vals.
 */
class HomeViewDestination(
    private val hotsData: SnapshotStateList<QualityDfac>?,
    private val cotsData: SnapshotStateList<QualityHousing>?,
    private val otherFacilityData: SnapshotStateList<OtherDataModel>?,
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val filterViewModel: FilterViewModel,
    private val navigationController: NavHostController,
    private val guardReserveData: SnapshotStateList<GuardReserveModel>,
    private val haptic: View,
    private val supabase: SupabaseClient,
    private val purchaseHelper: PurchaseHelper,
    private val context: Context,
    private val selectedDrawerType: MutableState<DrawerSheetType>,
    private val userLoggedIn: Ref.ObjectRef<MutableState<Boolean>>,
) {
    /**
     * The Elvis returns run in argument order, so a null hotsData ends invoke before the other
     * lists are checked and nothing is composed; guardReserveData is non-null and needs no check.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The home view is only shown once the hots, cots and other facility lists exist
        HomeViewV2(
            coreDataViewModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            filterViewModel = filterViewModel,
            navController = navigationController,
            hotsData = hotsData ?: return,
            cotsData = cotsData ?: return,
            guardReserveData = guardReserveData,
            otherFacilityData = otherFacilityData ?: return,
            haptic = haptic,
            supabaseClient = supabase,
            purchaseHelper = purchaseHelper,
            updateDrawerAction = {
                when(it) {
                    // Seven drawer types are simply stored as the new selection; for example,
                    // choosing SETTINGS sets selectedDrawerType to SETTINGS.
                    DrawerSheetType.DEBUG -> selectedDrawerType.value = it
                    DrawerSheetType.HOME -> selectedDrawerType.value = it
                    DrawerSheetType.INSTALLATIONS -> selectedDrawerType.value = it
                    DrawerSheetType.DFACSCHEDULE -> selectedDrawerType.value = it
                    DrawerSheetType.PROFILE -> selectedDrawerType.value = it
                    DrawerSheetType.ABOUTUS -> selectedDrawerType.value = it
                    DrawerSheetType.SETTINGS -> selectedDrawerType.value = it
                    // Contact leaves the current selection unchanged and only calls sendMail with
                    // a fixed recipient and subject.
                    DrawerSheetType.CONTACT -> sendMail(context, coreDataModel, "feedback@mail.example", "Hots&Cots Feedback")
                    DrawerSheetType.LOGOUT -> {
                        // Logout first moves the selection back to HOME, then passes the shared
                        // login holder with false to updateUserLoggedIn.
                        selectedDrawerType.value = DrawerSheetType.HOME
                        updateUserLoggedIn(userLoggedIn, false)
                                              }
                }
            },
        )
    }
}
