/*
 * Renders one feed item as an elevated card that the user can swipe from end to start to like.
 * Liked-ID sets for hots, cots, other facilities and guard/reserve are read once from the data
 * store and held in remembered state. likeRef starts as whether this item's id is in the set
 * matching its source. The swipe callback and the row content share one likeOnClick, which likes
 * only when a Supabase access token exists and otherwise shows a login warning through the view
 * model.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import com.lanrotro.hotscots.components.SwipeBackground
import android.util.Log
import androidx.compose.foundation.background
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
fun GuardReserveListRowView(
    coreDataViewModel: CoreDataListViewModel,
    dataStoreVM: DataStoreViewModel,
    data: MutableState<HomeFeedModel>,
    navigationAction: (HomeFeedModel) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val supabaseClient = SupabaseModule.provideSupabaseClient(LocalContext.current)

    // runBlocking reads each stored set synchronously during the first composition only, because
    // remember keeps the result across recompositions.
    val helpfulCots = remember { mutableStateOf(runBlocking { dataStoreVM.getHelpfulCots() }) }
    val helpfulHots = remember { mutableStateOf(runBlocking { dataStoreVM.getHelpfulHots() }) }
    val helpfulOtherFacility = remember { mutableStateOf(runBlocking { dataStoreVM.getHelpfulOtherFacility() }) }
    val helpfulGuardReserve = remember { mutableStateOf(runBlocking { dataStoreVM.getHelpfulGuardReserve() }) }
    // Any source other than "Hots" or "Cots" (a guard/reserve row's source is its component) is
    // checked against the guard/reserve set; a null set counts as not liked.
    val likeRef: MutableState<Boolean> = remember {
        mutableStateOf(
            when (data.value.source) {
                "Hots" -> helpfulHots.value?.contains("${data.value.id}") == true
                "Cots" -> helpfulCots.value?.contains("${data.value.id}") == true
                else -> helpfulGuardReserve.value?.contains("${data.value.id}") == true
            }
        )
    }

    // The token check runs at tap or swipe time, not at composition, so a login that happens after
    // the row is shown is honoured. The like itself runs in the composition's coroutine scope, so
    // it is cancelled if the row leaves composition.
    val likeOnClick: () -> Unit = remember(supabaseClient, coroutineScope, data, coreDataViewModel) {
        {
            if (supabaseClient.auth.currentAccessTokenOrNull() != null) {
                coroutineScope.launch {
                    likeGuardReserve(data, helpfulCots, coreDataViewModel, helpfulHots, helpfulOtherFacility, likeRef)
                }
            } else {
                coreDataViewModel.showAlertDialog("Warning", "You must be logged in to like a post.")
            }
            Unit
        }
    }

    // The like fires only when the proposed value is Settled. Returning true accepts every value
    // change, so the swipe is never refused here.
    val onDismiss: (SwipeToDismissBoxValue) -> Boolean = remember(likeOnClick) {
        { dismissValue ->
            if (dismissValue == SwipeToDismissBoxValue.Settled) {
                Log.d("dismiss", "delete $dismissValue")
                likeOnClick()
            }
            true
        }
    }

    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = onDismiss
    )

    // Reset the swipe state if necessary
    if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
        if (state.currentValue != SwipeToDismissBoxValue.Settled) {
            // Keyed on Unit, this effect starts once for this LaunchedEffect call site when the
            // box is seen in the end-to-start position. It then snaps the box back so the row
            // stays visible.
            LaunchedEffect(Unit) {
                state.reset()
            }
        }
    }

    ElevatedCard(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {

        // Swipe to dismiss box with swipe background
        SwipeToDismissBox(
            state = state,
            backgroundContent = { SwipeBackground(state) },
            enableDismissFromStartToEnd = false,
        ){
            // The content gets the same likeRef and likeOnClick as the swipe, so both paths act on
            // one like state.
            GuardReserveListRowContent(
                data = data,
                navigationAction = navigationAction,
                likeOnClick = likeOnClick,
                likeRef = likeRef
            )
        }
    }

}
