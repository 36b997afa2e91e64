/*
 * Renders one home-feed entry as an elevated card whose content can be swiped end-to-start to mark
 * the entry as helpful. On first composition it reads three stored id lists from the data store
 * view model, blocking the thread, and uses the list that matches the entry's source to set the
 * initial liked flag. The swipe handler and HomeFeedItem share one like callback. That callback
 * launches likePost in this composition's coroutine scope when a Supabase access token exists, and
 * otherwise shows an alert through the core data view model.
 */
package com.lanrotro.hotscots.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun HomeFeedListRowView(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    data: MutableState<HomeFeedModel>,
    navigationAction: (HomeFeedModel) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val supabaseClient = SupabaseModule.provideSupabaseClient(LocalContext.current)
    // runBlocking runs inside remember, so each list is read once when this row enters
    // composition; later changes reach these states only through likePost, which receives them.
    val helpfulCots = remember { runBlocking {  mutableStateOf(dataStoreVM.getHelpfulCots()) } }
    val helpfulHots = remember { runBlocking {  mutableStateOf(dataStoreVM.getHelpfulHots()) } }
    val helpfulOtherFacility = remember { runBlocking {  mutableStateOf(dataStoreVM.getHelpfulOtherFacility()) } }
    // Picks the list by source: "Hots" uses helpfulHots, "Cots" uses helpfulCots, and any other
    // source uses the other-facility list. A null list counts as not liked. For a "Cots" entry
    // with id 12, the flag is true when helpfulCots contains "12".
    val isLiked = remember {
        mutableStateOf(
            when (data.value.source) {
            "Hots" -> helpfulHots.value?.contains(data.value.id.toString() ) ?: false
            "Cots" -> helpfulCots.value?.contains(data.value.id.toString() ) ?: false
            else -> helpfulOtherFacility.value?.contains(data.value.id.toString() ) ?: false
            }
        )
    }

    val onLikeClick: () -> Unit = remember(supabaseClient, coroutineScope, data, coreDataViewModel) {
        {
            // A missing token means no signed-in session, so the like is refused before any
            // network work starts.
            if(supabaseClient.auth.currentAccessTokenOrNull() != null)
            {
                coroutineScope.launch {
                    likePost(data = data, helpfulCots = helpfulCots, coreDataViewModel = coreDataViewModel, helpfulHots = helpfulHots, helpfulOtherFacility = helpfulOtherFacility, isLiked = isLiked)
                }
            }
            else
            {
                coreDataViewModel.showAlertDialog(title = "Warning", message = "You must be logged in to like a post.")
            }

        }
    }
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = remember(onLikeClick) {
            {
                if (it == SwipeToDismissBoxValue.Settled) {
                    Log.d("dismiss","delete $it")
                    onLikeClick()

                }
                true

            }
        }
    )

    // Once the box rests at EndToStart, the effect resets it so the row slides back into place.
    if (state.currentValue == SwipeToDismissBoxValue.EndToStart && state.currentValue != SwipeToDismissBoxValue.Settled) {
        LaunchedEffect(Unit) {
            state.reset()
        }
    }

    ElevatedCard(
        colors = CardDefaults.cardColors(containerColor = if(isSystemInDarkTheme()) Color(0xFF192435) else MaterialTheme.colorScheme.surface),
        modifier = Modifier.background(MaterialTheme.colorScheme.background).fillMaxWidth().padding(8.dp)
    ) {


        // Disabling start-to-end leaves end-to-start as the only swipe direction, and
        // SwipeBackground draws behind the content for that swipe.
        SwipeToDismissBox(
            state = state,
            backgroundContent = {
                                SwipeBackground(state)
            },
            enableDismissFromStartToEnd = false,
            content = {

                HomeFeedItem(data = data,navigationAction, onLikeClick, isLiked = isLiked)
            }
        )
    }

}
