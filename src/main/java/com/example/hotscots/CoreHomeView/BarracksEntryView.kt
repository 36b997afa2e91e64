/*
 * Draws one housing entry as a swipeable card, where an end-to-start swipe records a like. The
 * like goes through the view model only when the Supabase client has an access token; otherwise
 * the view model's alert fields are set and the card shows its dialog. The liked count is kept in
 * a local copy of the entry, and the swipe state is reset afterwards so the next swipe can trigger
 * again.
 */
package com.example.hotscots.CoreHomeView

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.Data.Coremanager.updateLikeContent
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.QualityHousing
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun BarracksEntryRowView(
    dataStoreVM: DataStoreViewModel,
    qualityHousing: QualityHousing,
    navigationAction: () -> Unit,
    coreDataViewModel: CoreDataListViewModel,
    qualityHousingId: String?
) {
    // Cots already marked helpful, loaded once from the data store
    val helpfulCots = remember {
        // runBlocking blocks the composing thread until getHelpfulCots returns, and remember
        // limits this to the first composition.
        mutableStateOf(runBlocking { dataStoreVM.getHelpfulCots() })
    }
    // Looked up again on each recomposition, using the current context.
    val client = SupabaseModule.provideSupabaseClient(LocalContext.current)
    var thumbIcon by remember { mutableStateOf(Icons.Default.ThumbUpOffAlt) }
    var likeEnabled by remember { mutableStateOf(true) }
    var updateSuccess by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on qualityHousing, so a different entry from the caller replaces the local copy and
    // drops any count updated here.
    val mutableHomeData = remember(qualityHousing) { mutableStateOf(qualityHousing) }

    val dismissState = rememberSwipeToDismissBoxState()

    // Swiping from end to start likes the post, then the row snaps back
    if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
        // A null token is treated as not logged in, and the post is not liked.
        val session = client.auth.currentAccessTokenOrNull()

        if (session != null) {
            Log.d("barracks entry view", "Liking post")

            // The effect runs once while this branch stays composed. The work is launched in the
            // composable's own scope, so it keeps running after the reset below removes this
            // branch and cancels the effect.
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    // The returned count replaces helpfulCount on a new copy, and the new object
                    // makes the content recompose with it. For example, current count 4 is sent
                    // along with the id, and the returned value becomes the shown count.
                    mutableHomeData.value = mutableHomeData.value.copy(
                        helpfulCount = coreDataViewModel.updateLikeContent(HotsCotsType.COTS,
                            mutableHomeData.value.id,
                            mutableHomeData.value.helpfulCount
                        )
                    )
                }
            }
        } else {
            // Only sets the view model's alert title, message and flag, which the dialog in the
            // card reads.
            coreDataViewModel.showAlertDialog(
                "Warning",
                "You must be logged in to like a post"
            )
        }

        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            LaunchedEffect(Unit) {
                // Resetting returns the box to Settled, which leaves the EndToStart branch above.
                dismissState.reset()
            }
        }
    }

    ElevatedCard(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(2.dp)
    ) {

        // The dialog stays up while showAlert is true, and dismissing it sets the flag back to
        // false.
        if (coreDataViewModel.showAlert.value) {
            AlertDialogProfile(
                onConfirmation = { },
                onDismissRequest = {
                    runBlocking {
                        coreDataViewModel.showAlert.value = false
                    }
                },
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value
            )
        }

        // With start-to-end disabled, only the end-to-start swipe can change dismissState. The
        // content gets the current local copy, so an updated count shows there.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { barracksEntryRowViewBackground(dismissState) },
            enableDismissFromStartToEnd = false,
            content = { barracksEntryRowViewContent(navigationAction, coreDataViewModel, mutableHomeData.value, client, coroutineScope, helpfulCots, thumbIcon) }
        )
    }
}
