/*
 * Builds the callbacks that the navigation drawer needs and passes them to DrawerContent, together
 * with the view models, profile name and client. Picking a sheet stores it in selectedViewState,
 * forwards it to updateDrawerAction and closes the drawer. The feed toggle and reserve toggle each
 * set their MutableState, then save the value through dataStoreViewModel. Sign-out shows an alert,
 * then signs out on coroutineScope. The MutableState fields belong to the caller, so every write
 * here is seen by whoever created them.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.DrawerContent
import com.lanrotro.hotscots.components.DrawerSheetType
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeViewV2DrawerSheet(
    private val dataStoreViewModel: DataStoreViewModel,
    private val coreDataViewModel: CoreDataListViewModel,
    private val profileName: String?,
    private val supabaseClient: SupabaseClient,
    private val scope: CoroutineScope,
    private val coroutineScope: CoroutineScope,
    private val updateDrawerAction: (DrawerSheetType) -> Unit,
    private val selectedViewState: MutableState<DrawerSheetType>,
    private val drawerState: Ref.ObjectRef<DrawerState>,
    private val showFeedListView: MutableState<Boolean>,
    private val enableGuardReserveMode: MutableState<Boolean>,
    private val isSigningOut: MutableState<Boolean>,
) {
    /**
     * Takes the ColumnScope argument but does not use it; all output comes from the single
     * DrawerContent call at the end.
     */
    @Composable
    operator fun invoke(modalDrawerSheet: ColumnScope) {
        // Not wrapped in remember, so a new lambda is made on each recomposition. The selection is
        // written before updateDrawerAction runs. The drawer is closed in a launched coroutine
        // because DrawerState.close suspends.
        val drawerAction: (DrawerSheetType) -> Unit =
            { drawerSheetType: DrawerSheetType ->
                selectedViewState.value = drawerSheetType
                updateDrawerAction(drawerSheetType)
                scope.launch { this@HomeViewV2DrawerSheet.drawerState.element.close() }
            }
        // Remembered only against scope and the two view models; the MutableState fields are
        // captured, not used as keys, so swapping them alone keeps the old lambda.
        val drawerAppAction: (Boolean) -> Unit =
            remember(scope, dataStoreViewModel, coreDataViewModel) {
                { show: Boolean ->
                    scope.launch {
                        showFeedListView.value = show
                        dataStoreViewModel.updateShowHomeHub(show)

                        // Resets the chosen installation to empty each time the feed toggle
                        // changes, whichever way it is set.
                        coreDataViewModel.selectedInstallation.value = ""
                    }
                }
            }
        val toggleReserveMode: (Boolean) -> Unit = remember(scope, dataStoreViewModel) {
            { checkValue: Boolean ->
                scope.launch {
                    // The state is written before the save call, so the switch moves even if
                    // saving is slow.
                    enableGuardReserveMode.value = checkValue // Update UI immediately
                    dataStoreViewModel.updateGuardReserveMode(checkValue) // Persist the state
                    Log.i("navAction", "reserve mode")
                }
            }
        }
        val signOutAction: (Boolean, String) -> Unit = remember(coreDataViewModel, coroutineScope, supabaseClient) {
            { show: Boolean, message: String ->
                coreDataViewModel.showAlertDialog(
                    title = "Signing Out",
                    message = message
                )

                // Runs on coroutineScope rather than scope, and the alert above is shown before
                // the sign-out attempt starts.
                coroutineScope.launch {
                    try {
                        supabaseClient.auth.signOut(SignOutScope.GLOBAL)
                        // Set only when signOut returns normally; if it throws, the flag is left
                        // as it was and the error is just logged.
                        isSigningOut.value = true
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine still cancels, rather than
                        // being caught below and logged as a failed sign-out.
                        throw e
                    } catch (e: Exception) {
                        Log.e("signOut", "Sign out failed", e)
                    }
                }
            }
        }

        // A null profileName is shown as "Unknown User".
        DrawerContent(
            dataStoreViewModel,
            coreDataViewModel,
            profileName ?: "Unknown User",
            supabaseClient,
            drawerAction,
            drawerAppAction,
            toggleReserveMode,
            signOutAction,
        )
    }
}
