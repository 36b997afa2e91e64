package com.lanrotro.hotscots.components

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Shows resolved feed posts in a horizontal row with unseen posts first, loads the next page when
 * the row is scrolled to its end, and on tap opens the matching detail screen and marks the post
 * as seen.
 */
@Composable
fun ActionedCircleScrollView(
    coreManager: CoreDataListViewModel,
    dataStore: DataStoreViewModel,
    navController: NavController
) {

    // Reads the stored seen-post IDs synchronously during the first composition, blocking the
    // calling thread until the data store returns. remember keeps the result across
    // recompositions, so the store is not read again.
    val seenPosts: MutableState<Set<String>?> = remember { mutableStateOf(runBlocking {
        dataStore.getHasSeenActionedPosts()
    })  }
    val coroutineScope = rememberCoroutineScope()

    val newHomeFeedData = coreManager.newHomeFeedData
    val listState = rememberLazyListState()

    // Advances to the next sync page and reloads the feed
    fun refreshManager(coreManager: CoreDataListViewModel) {
        // The page number is incremented before the reload is triggered, so the load call sees the
        // new page.
        coreManager.syncPageNumber.intValue = coreManager.syncPageNumber.intValue + 1
        coreManager.performInitialSupBaseLoadAndRefresh(false)
    }

    fun appendToSeenPosts(seenPosts: MutableState<Set<String>?>, appendValue: String) {
        // A fresh set is built and assigned, rather than mutating the old one, so the state holds
        // a new value and recomposition picks it up. A null value is treated as empty.
        val newSet = (seenPosts.value ?: setOf()).toMutableSet()
        newSet.add(appendValue)
        seenPosts.value = newSet
    }

    val reachedEnd = remember {
        Log.i("ActionedCircle", "reachedEnd")
        // derivedStateOf re-evaluates as scroll layout changes but only notifies readers when the
        // Boolean result flips. An index of 0 never counts as the end: with one item, index 0
        // equals totalItemsCount - 1, so without that check a single-item row would trigger
        // paging. With 10 items, a last visible index of 9 yields true.
        derivedStateOf {
            val info = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            Log.i("ActionedCircle", "reachedEnd ${info}")
            if (info == null || info.index == 0) {
                false
            } else {
                if (info != null) {
                    info.index == listState.layoutInfo.totalItemsCount -1
                } else {
                    false
                }
            }
        }
    }

    // Keyed on the Boolean, so the effect restarts only when it changes. This loads one page per
    // false-to-true transition, not on every frame spent at the end.
    LaunchedEffect(reachedEnd.value) {
        if (reachedEnd.value) {
            Log.i("ActionedCircle", "Refreshing data")
            refreshManager(coreManager)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A long press on the header clears the in-memory seen set and then resets the persisted
        // store. All posts then show the coloured border again.
        Text(
            modifier = Modifier
                .pointerInput(Unit) { detectTapGestures(onLongPress = {
                    coroutineScope.launch {
                        seenPosts.value = setOf()
                        dataStore.resetSeenPosts()
                    }
                }) }
                .padding(bottom = 6.dp),
            text = "Recently Actioned",
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = gilroyFontFamily
            )
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            modifier = Modifier.padding(3.dp),
            state = listState,
        ) {

         // Keeps only resolved posts and splits them into unseen (first) and seen (second).
         // Joining the two lists puts unseen posts in front while keeping each group's order. For
         // example, resolved IDs 1, 2, 3 with 2 seen become 1, 3, 2.
         val numberUnseen = newHomeFeedData.filter { it.resolved }
             .partition { !(seenPosts.value ?: setOf()).contains(it.id.toString()) }
                val sortedSet = numberUnseen.first + numberUnseen.second

                itemsIndexed(sortedSet) { _, actionedData ->

                    val shouldShow = seenPosts.value?.contains(actionedData.id.toString()) ?: false

                    ActionCircle(
                        actionedData,
                        shouldShow,
                        {
                            // The trimmed source picks the destination. "Hots" and "Cots" each get
                            // their own screen, and any other value goes to the other-facility
                            // screen. The detail field is set before navigating so the destination
                            // can read it. find yields null when the ID is not in that list.
                            if (it.source.trim() == "Hots") {
                                coreManager.qualityDfacDetails = coreManager.newHotsData.find { hots -> hots.id == it.id }
                                navController.navigate(NavigationItem.HotsDetails.route)
                            } else if (it.source.trim() == "Cots") {
                                coreManager.qualityHousingDetails = coreManager.newCotsData.find { cots -> cots.id == it.id }
                                navController.navigate(NavigationItem.CotsDetails.route)
                            } else {
                               coreManager.otherFacilityDetail = coreManager.newOtherData.find { other -> other.id == it.id }
                                navController.navigate(NavigationItem.OtherFacilityDetails.route)
                            }
                            // Updates UI
                           appendToSeenPosts(seenPosts, actionedData.id.toString())
                            // Updates data store
                            coroutineScope.launch {
                                dataStore.updateHasSeenActionedPosts(actionedData. id.toString(), HotsCotsType.fromDisplayName(actionedData.source))
                            }
                        }
                    )
                }
        }
    }
}

@Composable
fun ActionCircle(actionedData: HomeFeedModel, hasBeenSeen: Boolean, navigationAction: (HomeFeedModel) -> Unit) {

    // Seen posts get a uniform grey ring. Unseen posts get a red-green-blue sweep.
    val actionedBrush: Brush = if (hasBeenSeen)  {
        Brush.sweepGradient(colors = listOf(Color.Gray, Color.Gray, Color.Gray))
    } else {
        Brush.sweepGradient(colors = listOf(Color.Red, Color.Green, Color.Blue))

    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {

        // clickable is applied before border, so the whole 75dp box responds to taps, not just the
        // ring.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(75.dp)
                .clickable { navigationAction.invoke(actionedData) }
                .border(4.dp, actionedBrush, shape = CircleShape)
        ) {
            // The photo URL is the base URL plus the image name plus ".jpg". For example, image
            // name "abc" gives base + "abc.jpg".
            val constant = Constants(LocalContext.current)
            val actionedPhotoURl = constant.supaBasePhotoURL + actionedData.imageName + ".jpg"
            // The image is 76dp, 1dp larger than its box. A 55dp corner radius exceeds half of
            // 76dp (38dp), so the corners clamp and the clip becomes a full circle.
            AsyncImage(
                modifier = Modifier
                    .width(76.dp)
                    .height(76.dp)
                    .clip(RoundedCornerShape(55.dp)),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.playstore),
                model = actionedPhotoURl,
                contentDescription = "image of hots post"
            )
        }

        // The label is capped at 77dp wide and one line with an ellipsis. Its 22dp height minus
        // 8dp top padding leaves 14dp for the 13sp text.
        Text(
            modifier = Modifier
                .width(77.dp)
                .height(22.dp)
                .padding(top = 8.dp),
            text = actionedData.location,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 13.sp,
                fontFamily = gilroyFontFamily

            )

        )

    }
}

@Preview(showBackground = true)
@Composable
fun ActionedCircleViewPreview() {
    // The preview renders only the empty theme, with no row content.
    HotsCotsTheme {

    }
}
