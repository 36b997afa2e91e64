/*
 * Lists the posts of one HotsCotsType for the profile's liked screen. It follows the helpful ids
 * for that type from the app's DataStore as state and asks the view model to reload the post lists
 * once per type. It then renders the view model's list for that type, handing each row builder the
 * whole list, its index, the ids and a setter for the sheet flag.
 */
package com.lanrotro.hotscots.CoreProfile

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.getDataStore
import kotlinx.coroutines.flow.map

/**
 * The posts of one kind that the user marked helpful. The marks are the ids stored on this device;
 * guard/reserve marks are kept with the other-facility ones.
 */
@Composable
fun ManageHelpfulEntryView(
    dataStoreVM: DataStoreViewModel,
    coreDataModel: CoreDataListViewModel,
    navController: NavHostController,
    type: HotsCotsType,
    haptic: View
) {
    val showSheet = remember { mutableStateOf(false) }
    // Rows receive only this setter, so they can raise or drop the sheet flag without holding the
    // state.
    val onShowSheet: (Boolean) -> Unit = { showSheet.value = it }
    // This remember has no key: the id is read once when this view first composes and does not
    // follow later changes to coreDataModel.userId.
    val userId = remember { mutableStateOf(coreDataModel.userId) }
    val context = LocalContext.current
    // The stored marks are followed, so a post leaves the list as soon as it is un-liked.
    val helpfulIds by remember(type) {
        // Keyed by type, so a new flow is built when the type changes. Until its first value
        // arrives, and whenever the key is absent, rows see an empty set.
        context.getDataStore().data.map {
            // This when is exhaustive over HotsCotsType, so a new type will not compile until it
            // gets a key here. Guard/reserve ids are read from their own key.
            it[when (type) {
                HotsCotsType.HOTS -> dataStoreVM.helpfulHotsKey
                HotsCotsType.COTS -> dataStoreVM.helpfulCotsKey
                HotsCotsType.OTHER -> dataStoreVM.helpfulOtherFacilityKey
                HotsCotsType.GUARDRESERVE -> dataStoreVM.helpfulGuardReserveKey
            }] ?: emptySet()
        }
    }.collectAsState(emptySet())
    // The posts are loaded again, so an un-like lowers each count from its current value.
    LaunchedEffect(type) { coreDataModel.getHotsCotsData() }
    Scaffold(
        topBar = { CenterAlignedTopAppBar(title = { ManageHelpfulEntryTitle(type.displayName)() }) }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (type) {
                HotsCotsType.HOTS -> {
                    // A copy of the list is taken, and rows index into that copy by position.
                    val items = coreDataModel.newHotsData.toList()
                    items(items.size) { HelpfulHotItem(items, helpfulIds, dataStoreVM, onShowSheet, coreDataModel, userId)(this, it) }
                }
                HotsCotsType.COTS -> {
                    val items = coreDataModel.newCotsData.toList()
                    items(items.size) { ManageHelpfulCotsItemContent(items, helpfulIds, dataStoreVM, onShowSheet, coreDataModel, userId)(this, it) }
                }
                HotsCotsType.OTHER -> {
                    val items = coreDataModel.newOtherData.toList()
                    // The other-facility and guard/reserve builders take the core view model
                    // before the data store and get no userId, unlike the hots and cots builders.
                    items(items.size) { HelpfulOtherItem(items, helpfulIds, coreDataModel, dataStoreVM, onShowSheet)(this, it) }
                }
                HotsCotsType.GUARDRESERVE -> {
                    val items = coreDataModel.guardReserveData.toList()
                    items(items.size) { ManageHelpfulGuardReserveItemContent(items, helpfulIds, coreDataModel, dataStoreVM, onShowSheet)(this, it) }
                }
            }
        }
    }
}
