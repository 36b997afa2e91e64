/*
 * Renders one DFAC entry as a swipeable elevated card that lets a signed-in user like the entry by
 * swiping from end to start. The swipe state drives the like: when it reaches EndToStart, the
 * session token is checked, and the view model's updateLikeContent supplies a new helpful count
 * that replaces the locally held copy of the entry. The box is then reset to Settled. Without a
 * session, the view model's alert is raised instead, and the card shows AlertDialogProfile while
 * showAlert is true. The visible row itself is drawn by DFACEntryRowViewContent.
 */
package com.lanrotro.hotscots.corehome

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUpOffAlt
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.Data.Coremanager.updateLikeContent
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.QualityDfac
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun DFACEntryRowView(
    dataStoreVM: DataStoreViewModel,
    qualityDfac: QualityDfac,
    navigationAction: () -> Unit,
    coreDataViewModel: CoreDataListViewModel,
    destinationIntent: String?
) {
    // Reads the stored helpful value once, blocking composition until the call returns; remember
    // keeps it from being read again on later recompositions.
    val helpfulHots = remember { mutableStateOf(runBlocking { dataStoreVM.getHelpfulHots() }) }
    val context = LocalContext.current
    val supabaseClient = SupabaseModule.provideSupabaseClient(context)

    val thumbIconState = remember { mutableStateOf(Icons.Default.ThumbUpOffAlt) }

    val scope = rememberCoroutineScope()

    val state = rememberSwipeToDismissBoxState()

    // remember is keyed on qualityDfac, so a new qualityDfac passed to a recomposed row replaces
    // the item held here.
    val homeData = remember(qualityDfac) { mutableStateOf(qualityDfac) }

    // Swiping from end to start likes the post, then the row snaps back
    if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {

        // A null access token means there is no signed-in session, so no like is sent.
        if (supabaseClient.auth.currentAccessTokenOrNull() != null) {
            Log.d("dfac entry view", "Liking post")

            // Keyed on Unit, the effect starts only once while this branch stays in composition,
            // so recompositions during one swipe do not send repeated likes.
            LaunchedEffect(Unit) {
                scope.launch {
                    // copy keeps every other field and swaps only helpfulCount for the count
                    // returned by the view model.
                    homeData.value = homeData.value.copy(
                        helpfulCount = coreDataViewModel.updateLikeContent(HotsCotsType.HOTS, homeData.value.id, homeData.value.helpfulCount)
                    )
                }
            }
        } else {
            coreDataViewModel.showAlertDialog("Warning", "You must be logged in to like a post.")
        }
        // Resetting animates the box back to Settled, which leaves this branch on the next
        // recomposition so the row stays visible and can be swiped again.
        if (state.currentValue != SwipeToDismissBoxValue.Settled) {
            LaunchedEffect(Unit) { state.reset() }
        }
    }


    ElevatedCard(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp)
    ){

        // Because showAlert lives in the shared view model, any row reading it shows the dialog
        // while it is true; dismissing sets it back to false.
        if (coreDataViewModel.showAlert.value) {
            AlertDialogProfile(
                onConfirmation = {},
                onDismissRequest = {
                    runBlocking {
                        coreDataViewModel.showAlert.value = false
                    }
                },
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value
            )

        }

        // Only end-to-start swipes are enabled, which is the direction the like check above reacts
        // to.
        SwipeToDismissBox(
            state = state,
            backgroundContent = { DFACEntryRowViewSwipeBackground(state) },
            enableDismissFromStartToEnd = false,
            content = {
                DFACEntryRowViewContent(
                    navigationAction,
                    coreDataViewModel,
                    qualityDfac,
                    supabaseClient,
                    scope,
                    helpfulHots,
                    thumbIconState,
                )
            },
        )
    }
}
