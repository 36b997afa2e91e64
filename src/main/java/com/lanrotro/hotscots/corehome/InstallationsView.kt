/*
 * Shows a searchable, scrollable screen of installations, with an optional pinned card and a row
 * of highlight chips above the main list. The installation and highlight lists come from flows on
 * CoreDataListViewModel, collected as Compose state. Each recomposition filters and sorts the
 * installation list by location against the saveable search text. The pinned location name is read
 * once from DataStoreViewModel into remembered state, and the sticky header matches it against the
 * filtered list. Row taps go to InstallationsViewSelectInstallation, chip taps reload highlights
 * for a location, and the pin button clears the stored pin.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.FilterManager.FilterViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Builds the whole screen from the view models' state; of the list parameter, only its size is
 * read, as an item count in the highlight row.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun InstallationsView(
    dataStoreVM: DataStoreViewModel,
    filterViewModel: FilterViewModel,
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    list: List<HomeFeedModel>?
) {
    val haptic = LocalHapticFeedback.current

    // searchYes controls both whether the SearchBar is composed and its active flag;
    // rememberSaveable keeps it and searchText across configuration changes.
    var searchYes by rememberSaveable { mutableStateOf(false) }
    var searchText by rememberSaveable { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Starts as an empty list, so the rows and the pinned card stay empty until the flow emits for
    // the first time.
    val stateList = coreDataViewModel.installationList.collectAsState(initial = emptyList()).value

    // Recomputed on every recomposition, and both branches sort by location. For example, the
    // query "ALP" lowercases to "alp" and keeps "Camp Alpha" but drops "Fort Beta".
    val matchingInstallations: List<InstallationModel>? =
        when {
            // An empty query skips the filter, since every location contains the empty string and
            // the result would be the same.
            searchText.isEmpty() -> {
                stateList?.sortedBy { it.location }
            }

            else ->
                stateList?.filter { it.location.lowercase(Locale.ROOT)
                    .contains(searchText.lowercase(Locale.ROOT)) }?.sortedBy { it.location }
        }

    // Read once, off the first frame, after first composition; remember keeps it through
    // recomposition only, so it is read again after the activity is recreated. Setting it to ""
    // hides the pinned card without another store read.
    val pinnedInstallation = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, the effect runs once each time this composable enters composition, then
    // recomposes when the stored name arrives.
    LaunchedEffect(Unit) {
        pinnedInstallation.value = dataStoreVM.getPinnedInstallation()
    }

    // The best-rated highlight comes first. sortedByDescending is stable, so ties keep the order
    // the flow emitted them in.
    val sortedHighlights = coreDataViewModel.installationHighlightList.collectAsState(initial = emptyList()).value?.sortedByDescending { it.avgOverallRating }

    Scaffold (
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "Barracks",
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp) },
                actions = {

                    IconButton(onClick = { searchYes = true }) {
                        Icon(
                            Icons.Default.FavoriteBorder,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.tertiary
                        )
                    }

                },
            )
        }

    ) { padding ->
        if(coreDataViewModel.showAlert.value) {
            // Title and text come from the view model's alert state, and the dialog shows while
            // showAlert is true. Confirming runs dismissAlert to completion inside runBlocking
            // before the click handler returns.
            AlertDialogProfile(
                onDismissRequest = {  },
                onConfirmation = {runBlocking { dismissAlert(coreDataViewModel) }},
                dialogTitle = coreDataViewModel.alertTitle.value,
                dialogText = coreDataViewModel.alertMessage.value
            )
        }

        // The bar is composed only while searchYes is true. Submitting or deactivating closes it
        // but keeps the query, so the list stays filtered. Only the cancel icon clears searchText
        // as well.
        if (searchYes) {
            SearchBar(
                query = searchText,
                onQueryChange = { newQuery -> searchText = newQuery },
                onSearch = {
                    searchYes = false
                },
                active = searchYes,
                onActiveChange = {
                    searchYes = it
                },
                leadingIcon = {Icon(imageVector = Icons.Default.Search, contentDescription = null)},
                trailingIcon = {
                    IconButton(onClick = {
                        searchText = ""
                        searchYes = false
                    }) {
                        Icon(Icons.Outlined.Cancel, null)
                    }
                },
                placeholder = {
                    Text(
                        text = "Search By Hot Scot Title here",
                        modifier = Modifier.padding(start = 0.dp),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp
                    )
                },

                ) {
            }
        }

        // The Scaffold padding keeps the first row below the top app bar.
        LazyColumn(modifier = Modifier.padding(padding))
        {
            // Stays pinned at the top while the list scrolls; its background colour keeps rows
            // from showing through it.
            stickyHeader {

                Column(modifier = Modifier
                    .padding()
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)) {

                        // Inside with(dataStoreVM), updatePinnedInstallation below is resolved
                        // with dataStoreVM as the receiver.
                        Column(Modifier.padding(start = 15.dp)) {
                            with (dataStoreVM) {
                                // A null name (not yet read), an empty one (after unpinning) or a
                                // one-character name shows no card.
                                if ((pinnedInstallation.value?.length ?: 0) >= 2) {
                                    // The card is taken from the filtered list, so a search that
                                    // excludes the pinned location also hides the card.
                                    val model =
                                        matchingInstallations?.find { it.location == pinnedInstallation.value }
                                    model?.let {
                                        val isShowPin = it.location == pinnedInstallation.value
                                        PinnedInstallationCardView(
                                            it,
                                            isShowPin,
                                            updatePinnedAction = {
                                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                                scope.launch {
                                                    // Clears the stored pin first, then requests the
                                                    // installation list again. Every emission of that
                                                    // flow sets the local pin to "", which hides the
                                                    // card without reading the store again.
                                                    updatePinnedInstallation("")
                                                    coreDataViewModel.callInstallationListRepo()
                                                        .collectLatest {
                                                            pinnedInstallation.value = ""
                                                        }
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
            }

            // The highlight row is added as a single item, and only when at least one highlight
            // exists.
            if (sortedHighlights?.isNotEmpty() == true) {
                item {
                    LazyRow(
                        modifier = Modifier
                            .padding(start = 20.dp, bottom = 15.dp, end = 20.dp)
                            .fillMaxWidth()
                    ) {

                        items(list?.size ?: 0) {}

                        if (sortedHighlights.isNotEmpty()) {
                            // One chip per highlight, in the rating order from sortedHighlights.
                            items(sortedHighlights.size) {
                                val item = sortedHighlights[it]

                                // A null or empty displayImage becomes the literal "empty" before
                                // it reaches HighlightChip.
                                val imageURL = if (item.displayImage.isNullOrEmpty()) "empty"
                                else item.displayImage
                                // Tapping a chip calls getInstallationHighlightListFromDB with
                                // that highlight's location.
                                HighlightChip(imageURL) {
                                    coreDataViewModel.getInstallationHighlightListFromDB(
                                        item.location
                                    )
                                }
                            }
                        }


                    }
                }
            }

            // The index is ignored, so rows follow matchingInstallations, sorted by location and
            // filtered by the query.
            itemsIndexed(matchingInstallations ?: emptyList()) { _, item ->
                Box(
                    modifier = Modifier.combinedClickable(
                        // Opens the installation's feed with its stats card.
                        onClick = InstallationsViewSelectInstallation(haptic, coreDataViewModel, item, navController),
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        })
                ) {
                    // Passing "" as imageName makes the card draw the bundled drawable instead of
                    // loading a remote photo.
                    InstallationCardView(
                        item,
                        ""
                    )
                }
            }

        }

    }
}

/**
 * Draws one installation row: an image on the left, then the location with state removed and the
 * review count. imageName alone decides between a local image and a remote one.
 */
@Composable
fun InstallationCardView(data: InstallationModel, imageName: String) {

    Column(modifier = Modifier
        .padding(13.dp)
        .animateContentSize()) {

        Row {

            // The bundled image is padded and clipped to a 75.dp corner radius, which on a 75.dp
            // square makes it round.
            if (imageName.isEmpty()){
                Image(
                    painter = painterResource(R.drawable.playstore),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(10.dp)
                        .height(75.dp)
                        .width(75.dp)
                        .clip(RoundedCornerShape(75.dp))
                )
            } else {
                // The URL is the Constants photo base plus the name plus ".jpg", so "abc" loads
                // base + "abc.jpg". The bundled drawable shows while it loads, and the image is
                // cropped into a 10.dp rounded square.
                AsyncImage(
                    model = Constants(LocalContext.current).supaBasePhotoURL + imageName + ".jpg",
                    contentDescription = "image of hots post",
                    modifier = Modifier
                        .width(75.dp)
                        .height(75.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    placeholder = painterResource(id = R.drawable.playstore),
                    contentScale = ContentScale.Crop
                )
            }

            Column(modifier = Modifier.padding(start = 10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row {
                    Text(
                        text = data.location.removeState(),
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))


                }
                Row {
                    // totalCounts is appended to the label by string concatenation, so a count of
                    // 12 reads "Reviews: 12".
                    Text(
                        text = "Reviews: " + data.totalCounts,
                        color = Color.Gray,
                        fontFamily = gilroyFontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }

            }
        }

    }

}

/**
 * Text-only card for the pinned installation, with no image. The location icon is the only
 * control, and tapping it calls updatePinnedAction.
 */
@Composable
fun PinnedInstallationCardView(
    data: InstallationModel,
    isPinned: Boolean,
    updatePinnedAction: () -> Unit
) {


    Column(modifier = Modifier
        .padding(13.dp)
        .animateContentSize()) {

        Row {

                Column(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row {
                        Column {
                            // The location and review count stack in one column, and the Spacer
                            // pushes the pin icon to the far end of the row.
                            Text(
                                text = data.location.removeState(),
                                fontFamily = gilroyFontFamily,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )


                            Text(
                                text = "Reviews: " + data.totalCounts,
                                fontFamily = gilroyFontFamily,
                                fontWeight = FontWeight.Normal,
                                fontSize = 16.sp,
                                modifier = Modifier.padding(end = 20.dp)
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // When isPinned changes, AnimatedVisibility animates the icon in or out
                        // with its default enter and exit transitions instead of switching it
                        // instantly.
                        AnimatedVisibility(visible = isPinned) {
                            IconButton(onClick = {
                                updatePinnedAction()
                            })
                            { Icon(Icons.Filled.LocationOn, null) }

                        }
                    }

                }

        }

    }

}

/**
 * The preview renders only the theme and an empty Scaffold, because the screen itself needs live
 * view models and a NavController.
 */
@Preview
@Composable
fun InstallationViewPreview() {
    HotsCotsTheme {
        Scaffold (
        ) { padding ->

        }
    }
}
