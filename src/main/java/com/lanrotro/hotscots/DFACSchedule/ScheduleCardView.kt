/*
 * Shows a modal bottom sheet of schedule image cards for one installation, with a full-screen
 * zoomable viewer for a chosen image. DFACScheduleBottomSheet opens and expands the sheet and
 * hosts ScheduleCardListView, which keeps only the entries of coreDataModel.dfacSchedules whose
 * location matches and renders each one with ScheduleCardView. Each card loads its image through
 * Coil and, when tapped, passes its painter up through the selectedImage callback. The list view
 * holds that painter as shared state: a non-null value swaps the list for the black viewer, and
 * clearing it brings the list back. The preview only draws an empty themed surface.
 */
package com.lanrotro.hotscots.DFACSchedule

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.microsoft.fluent.mobile.icons.R
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.corehome.removeState
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Switches between the card list and the full-screen viewer from one piece of state, and uses the
 * top bar's Close button both to leave the viewer and to dismiss the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleCardListView(
    coreDataModel: CoreDataListViewModel,
    selectedInstallation: String,
    dismissSheet: () -> Unit
){
    // Null means list mode and a painter means viewer mode; remember keeps the value across
    // recompositions, but it resets when the composable leaves composition.
    val selectedImage = remember { mutableStateOf<Painter?>(null) }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(title = { Text("Schedule of Events") }, actions = {
                TextButton(onClick = {
                    if(selectedImage.value == null) {
                        // Close dismisses the sheet only from list mode, so from the viewer the
                        // first press returns to the list and a second press closes the sheet.
                        dismissSheet()
                    } else {
                        selectedImage.value = null
                    }
                },
                    content = { Text("Close") }
                )
            })
        },
    ) { padding ->
        Column {
            if (selectedImage.value == null) {
                LazyColumn(
                    modifier = Modifier.padding(padding)
                ) {

                    // The filter runs again on every recomposition and uses exact string equality,
                    // so a location that differs in case or spacing gives an empty list; the index
                    // is ignored.
                    itemsIndexed(
                        items = coreDataModel.dfacSchedules.filter { it.location == selectedInstallation }
                    ){_, afterAction ->
                        ScheduleCardView(
                            afterAction,
                            selectedImage = { image -> selectedImage.value = image},
                        )
                    }
                }
            } else {
                // Tapping anywhere on the black background also clears the selection and returns
                // to the list, just as Close does.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clickable { selectedImage.value = null }
                ) {
                    // The non-null assertion relies on the enclosing check, since the value is
                    // read in the same composition that chose this branch.
                    Image(
                        painter = selectedImage.value!!,
                        contentDescription = "Full-screen image",
                        modifier = Modifier
                            .fillMaxSize()
                            .zoomable(rememberZoomState()),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
/**
 * Draws one schedule entry as a card with the image, an optional verified badge, the location, the
 * date and the dfacNames text, and reports image taps through selectedImage.
 */
@Composable
fun ScheduleCardView(
    scheduleModelDTO: DfacScheduleModel,
    selectedImage: (Painter) -> Unit
){
    val context = LocalContext.current
    // The URL is the configured base plus imageName plus ".jpg", so an imageName of "menu1" loads
    // base + "menu1.jpg". Loading and failure both show the same drawable, and
    // allowHardware(false) asks Coil for software bitmaps instead of hardware ones.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(Constants(LocalContext.current).supaBaseDFACScheduleURL + scheduleModelDTO.imageName + ".jpg")
            .placeholder(com.lanrotro.hotscots.R.drawable.playstore)
            .error(com.lanrotro.hotscots.R.drawable.playstore)
            .allowHardware(false)
            .build()
    )
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The card is 300dp tall including its 16dp padding, and the image box takes 200dp of it,
        // which leaves the rest for the location, date and name rows.
        ElevatedCard (
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .padding(16.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 6.dp
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp) ,

                ) {
                // The same painter instance goes to the viewer, so the full-screen image reuses
                // what Coil has already loaded instead of starting a new request.
                Image(
                    painter = painter,
                    contentDescription = "card image",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp, 12.dp))
                        .zoomable(rememberZoomState())
                        .clickable {
                            selectedImage(painter)
                        }
                        .background(Color.Gray),
                    contentScale = ContentScale.Crop
                )
                // The badge is aligned to the top-end corner of the image box, so it sits on top
                // of the image.
                if(scheduleModelDTO.isVerified){
                    Icon(
                        imageVector = Icons.Rounded.CheckCircle,
                        contentDescription = "Verified",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(24.dp),
                        tint = Color(0xFFFECB2E)
                    )
                }
            }
            Row(
                modifier = Modifier.padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_fluent_location_12_filled),
                    contentDescription = "Location icon"
                )
                // removeState is applied to the location only for display; the unchanged location
                // is still what the list filter compares against.
                Text(
                    text = scheduleModelDTO.location.removeState(),
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                )
                // The weighted spacer takes up the leftover width, which pushes the date icon and
                // text to the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_fluent_calendar_12_filled),
                    contentDescription = "date"
                )
                // Only the first 10 characters are shown, so a 19-character timestamp is cut to
                // its leading 10. A null value or one shorter than 10 characters shows
                // "<<error>>", which keeps substring from throwing.
                Text(
                    text = if((scheduleModelDTO.reportDate?.length ?: 0) < 10 ) "<<error>>" else scheduleModelDTO.reportDate!!.substring(0, 10),
                    modifier = Modifier.padding(start = 4.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                )
            }
            Text(
                text = scheduleModelDTO.dfacNames,
                modifier = Modifier.padding(start = 4.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
            )
        }
    }
}
/**
 * This preview sets no uiMode, so it renders in the default mode; only the second preview sets a
 * mode explicitly.
 */
@Preview(
    showBackground = true,
    name = "Dark Mode Preview",
    showSystemUi = true,
    device = Devices.PHONE
)
@Preview(
    showBackground = true,
    name = "Light Mode Preview",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
fun ScheduleCardViewPreview(){
    // Only the theme and an empty surface are drawn here; no schedule card is composed.
    HotsCotsTheme{
        Surface(modifier = Modifier.fillMaxSize()) {
        }
    }
}

/**
 * Hosts the list in a modal sheet and sends both a swipe or outside-tap dismissal and the list's
 * Close button to the same onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DFACScheduleBottomSheet(
    selectedInstallation: String,
    coreDataModel: CoreDataListViewModel,
    onDismiss: () -> Unit
) {
    val skip = remember { mutableStateOf(false) }
    // skip starts as false, so the sheet allows a partially expanded state, and the effect below
    // then expands it fully on the first composition.
    val bottomState = rememberModalBottomSheetState(skipPartiallyExpanded = skip.value)
    // Expand the sheet when it is first displayed
    LaunchedEffect(Unit) { bottomState.expand() }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomState,
        contentWindowInsets =  { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ){
        ScheduleCardListView(
            coreDataModel = coreDataModel,
            selectedInstallation = selectedInstallation,
            dismissSheet = { onDismiss() }
        )
    }
}
