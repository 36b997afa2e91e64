/*
 * Builds the Compose pieces of the screen where a user manages their own posts: the title, the
 * delete alert's buttons, icon, title and text, one list item per post type, and the swiped row's
 * background and content. A row's delete callback hands up the post's id and photo URLs, plus a
 * Cots post's videoName. The confirm button later reads deleteInFlightID when it is pressed and
 * sends that id to the view-model delete call for its HotsCotsType. All four types share one red
 * background and one three-line content layout through thin per-type wrappers.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.Data.Coremanager.deleteCotsPost
import com.lanrotro.hotscots.Data.Coremanager.deleteHotsPost
import com.lanrotro.hotscots.Data.Coremanager.deleteOtherPost
import com.lanrotro.hotscots.CoreGuardReserve.deleteGuardReservePost
import com.lanrotro.hotscots.domain.model.GuardReserveModel
import com.lanrotro.hotscots.domain.model.OtherDataModel
import com.lanrotro.hotscots.domain.model.QualityDfac
import com.lanrotro.hotscots.domain.model.QualityHousing
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.CoroutineScope

// The pieces of ManageEntryView: its title, the delete confirmation and one row per own post.

@Composable
fun ManageEntryViewTitle(userProfileName: String?, type: String) {
    // A null profile name falls back to "My": null with type "Hots" gives "My Hots Posts".
    Text("${userProfileName ?: "My"} $type Posts", fontWeight = FontWeight.Bold, fontFamily = gilroyFontFamily)
}

/** Deletes the post in flight, with its photos (and a Cots post's video), then closes the alert. */
@Composable
fun ManageEntryViewConfirmButton(
    type: HotsCotsType,
    coreDataListViewModel: CoreDataListViewModel,
    deleteInFlightID: MutableIntState,
    deleteInFlightPhotoUrls: List<String>,
    deleteInFlightVideoUrl: String,
    showDeleteAlert: Boolean,
    onClose: () -> Unit
) {
    // Enabled only while showDeleteAlert is true. The id is read from deleteInFlightID when the
    // button is pressed, so whatever id it holds then is the one deleted. onClose runs right after
    // the delete call returns.
    TextButton(enabled = showDeleteAlert, onClick = {
        val id = deleteInFlightID.intValue
        when (type) {
            // Each type has its own view-model delete call; only the Cots call also takes a video.
            HotsCotsType.HOTS -> coreDataListViewModel.deleteHotsPost(id, deleteInFlightPhotoUrls)
            // An empty video URL becomes null, so an empty string means the post has no video; any
            // other string is passed on as it is.
            HotsCotsType.COTS -> coreDataListViewModel.deleteCotsPost(id, deleteInFlightPhotoUrls, deleteInFlightVideoUrl.ifEmpty { null })
            HotsCotsType.OTHER -> coreDataListViewModel.deleteOtherPost(id, deleteInFlightPhotoUrls)
            HotsCotsType.GUARDRESERVE -> coreDataListViewModel.deleteGuardReservePost(id, deleteInFlightPhotoUrls)
        }
        onClose()
    }) { Text("Delete", color = Color(0xFFC62828)) }
}

@Composable
fun ManageEntryViewDismissButton(coroutineScope: CoroutineScope, showDeleteAlert: Boolean, onClose: () -> Unit) {
    // Cancel only closes the alert; it leaves deleteInFlightID and the in-flight URLs as they are.
    TextButton(enabled = showDeleteAlert, onClick = onClose) { Text("Cancel") }
}

/**
 * No content description, because the alert's title and text already say what the icon means.
 */
@Composable
fun ManageEntryViewAlertIcon() = Icon(Icons.Filled.Delete, contentDescription = null)

@Composable
fun ManageEntryViewAlertTitle() = Text("Delete Post?")

/**
 * The post's title is quoted inside the warning: a title of Mess Hall reads "Mess Hall" and its
 * photos will be deleted, followed by the rest of the sentence.
 */
@Composable
fun ManageEntryViewAlertText(alertTitle: String) =
    Text("\"$alertTitle\" and its photos will be deleted. This can't be undone.")

/**
 * index must lie inside list: the item is list[index], and an index past the end throws.
 */
@Composable
fun ManageHotsViewItem(list: List<QualityDfac>, vm: CoreDataListViewModel, onDelete: (Int, List<String>) -> Unit, index: Int) =
    ManageHotsEntryRowView(list[index], vm, onDelete)

/**
 * The row's callback gives only the id and photos, so the same item's videoName is added here to
 * make the three-argument onDelete call.
 */
@Composable
fun ManageCotsViewItem(list: List<QualityHousing>, vm: CoreDataListViewModel, onDelete: (Int, List<String>, String?) -> Unit, index: Int) =
    ManageCotsEntryRowView(list[index], vm) { id, photos -> onDelete(id, photos, list[index].videoName) }

/**
 * The Other and Guard/Reserve items pass onDelete through unchanged, as the Hots item does.
 */
@Composable
fun ManageOtherViewItem(list: List<OtherDataModel>, vm: CoreDataListViewModel, onDelete: (Int, List<String>) -> Unit, index: Int) =
    ManageOtherEntryRowView(list[index], vm, onDelete)

@Composable
fun ManageGuardReserveViewItem(list: List<GuardReserveModel>, vm: CoreDataListViewModel, onDelete: (Int, List<String>) -> Unit, index: Int) =
    ManageGuardReserveEntryRowView(list[index], vm, onDelete)

/** Behind a row while it is swiped: the delete mark. */
@Composable
private fun ManageEntryRowViewBackground(dismissState: SwipeToDismissBoxState) {
    // Fills the whole row in red and places the delete icon at its end edge, so the mark shows in
    // the space the row uncovers while it is swiped.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFFC62828)).padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) { Icon(Icons.Filled.Delete, contentDescription = "Delete", tint = Color.White) }
}

@Composable
private fun ManageEntryRowViewContent(title: String, location: String, date: String) {
    // The opaque white background keeps the red delete background hidden behind the row until the
    // row is swiped.
    Column(modifier = Modifier.background(Color.White).padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = gilroyFontFamily)
        Text(location, fontSize = 14.sp, fontFamily = gilroyFontFamily)
        Text(date, fontSize = 12.sp, fontFamily = gilroyFontFamily)
    }
}

/**
 * Every type's background is the same shared red background; the per-type names only let each row
 * call its own.
 */
@Composable
fun ManageCotsEntryRowViewBackground(dismissState: SwipeToDismissBoxState) = ManageEntryRowViewBackground(dismissState)

@Composable
fun ManageCotsEntryRowViewContent(data: QualityHousing) = ManageEntryRowViewContent(data.reportTitle, data.location, data.reportDate)

@Composable
fun ManageOtherEntryRowViewBackground(dismissState: SwipeToDismissBoxState) = ManageEntryRowViewBackground(dismissState)

@Composable
fun ManageOtherEntryRowViewContent(data: OtherDataModel) = ManageEntryRowViewContent(data.reportTitle, data.location, data.reportDate)

@Composable
fun ManageGuardReserveEntryRowViewBackground(dismissState: SwipeToDismissBoxState) = ManageEntryRowViewBackground(dismissState)

@Composable
fun ManageGuardReserveEntryRowViewContent(data: GuardReserveModel) = ManageEntryRowViewContent(data.reportTitle, data.location, data.reportDate)

@Composable
fun ManageHotsEntryRowViewBackground(dismissState: SwipeToDismissBoxState) = ManageEntryRowViewBackground(dismissState)

/**
 * Hots rows take their title from dfacTitle, while the other three types use reportTitle.
 */
@Composable
fun ManageHotsEntryRowViewContent(data: QualityDfac) = ManageEntryRowViewContent(data.dfacTitle, data.location, data.reportDate)
