/*
 * Shows a horizontal row of related reports for one installation and opens a detail sheet when a
 * card is tapped. RelatedContentLazyRow filters the view model's related content by location and
 * hands each entry to RelatedContentView. On a tap, the card finds the full report by title in the
 * list for its source ("Hots", "Cots" or "Other") and stores it in a view-model detail property.
 * Only then does it set its own flag so RelatedBottomSheet appears, which picks the detail view by
 * the same source string. The sheet relies on the view-model detail written before it opens.
 */
package com.lanrotro.hotscots.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.corehome.BarracksDetailView
import com.lanrotro.hotscots.corehome.DFACDetailView
import com.lanrotro.hotscots.corehome.OtherDetailView
import com.lanrotro.hotscots.domain.model.RelatedContentModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun RelatedContentLazyRow(coreDataViewModel: CoreDataListViewModel, installation: String, currentPostTitle: String) {
    // Collected with an empty initial list so the row recomposes whenever the flow emits; the safe
    // call below allows for a null list.
    val relatedContent = coreDataViewModel.relatedContent.collectAsState(initial = emptyList() ).value
    // Keeps only entries whose location equals installation exactly; a null list is turned into an
    // empty one when passed to items.
    val currentBase = relatedContent?.filter { it.location == installation }
    Column {
        Text(
            modifier = Modifier.padding(10.dp),
            text = "Similar Reports $installation",
            fontFamily = gilroyFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(38.dp),

            ) {
            // The index is unused. An entry whose title equals currentPostTitle emits nothing, so
            // the open report is not suggested: four entries at a base, one of them current, give
            // three cards.
            itemsIndexed(
                items = currentBase ?: emptyList(),
                itemContent = { index, item ->
                    if (item.title != currentPostTitle) {
                        RelatedContentView(coreDataViewModel, item)
                    }

                })
        }
    }


}


@Composable
fun RelatedContentView(
    coreDataViewModel: CoreDataListViewModel,
    relatedContent: RelatedContentModel
) {
    // Remembered per card, so each card controls its own sheet.
    val showDetailSheet = remember { mutableStateOf(false) }

    // These lists are collected here so the click lookup below searches their latest values.
    val dfacList = coreDataViewModel.dfacList.collectAsState(emptyList()).value
    val barracksList = coreDataViewModel.barracksList.collectAsState(emptyList()).value
    val otherList = coreDataViewModel.otherFacilityData.collectAsState(emptyList()).value

    ElevatedCard(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(2.dp)
    ) {
        // The sheet is composed inside the card only while the flag is true; onDismiss clears the
        // flag so a later tap can open it again.
        if(showDetailSheet.value) {
            RelatedBottomSheet(coreDataViewModel, relatedContent.source, onDismiss = { showDetailSheet.value = false })
        }
        Column(modifier = Modifier
            .width(350.dp)
            .padding(13.dp)
            .animateContentSize()
            .clickable {
                // Load the matching report into the view model before opening the detail sheet
                val source = relatedContent.source
                // These source strings must match the branches in RelatedBottomSheet.
                if(source == "Hots"){
                    // The first report with a matching title wins; if none matches, null is
                    // stored, replacing any earlier selection.
                    val dfacDetail = dfacList?.firstOrNull{ it.dfacTitle == relatedContent.title }
                    coreDataViewModel.qualityDfacDetails = dfacDetail

                } else if (source == "Cots") {
                    val barracksDetail = barracksList?.firstOrNull{ it.reportTitle == relatedContent.title }
                    coreDataViewModel.qualityHousingDetails = barracksDetail

                } else if (source == "Other") {
                    // Unlike the two branches above, otherList is searched without a safe call.
                    coreDataViewModel.otherFacilityDetail = otherList.firstOrNull{ it.reportTitle == relatedContent.title }
                }
                // This is set after the detail property is written, so the sheet reads the report
                // that was just selected.
                showDetailSheet.value = true
            }
        ) {
            Row {
                val context = LocalContext.current
                // The image URL is the base photo URL plus the name with ".jpg" appended, e.g.
                // "abc" becomes base + "abc.jpg".
                val imageName = relatedContent.imageName + ".jpg"
                AsyncImage(
                    model = Constants(context).supaBasePhotoURL +  imageName,
                    contentDescription = "image of hots post",
                    modifier = Modifier
                        .width(55.dp)
                        .height(55.dp)
                        .clip(RoundedCornerShape(55.dp)),
                    placeholder = painterResource(R.drawable.playstore),
                    contentScale = ContentScale.Crop
                )
                Column {
                    Text(
                        text = relatedContent.title,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.padding(start = 15.dp,
                            top = 5.dp)
                    )
                    HomeStarRating(relatedContent.overallRating)
                }
            }

            Row {
                Spacer(modifier = Modifier.weight(.4f))
                Text(text = relatedContent.source,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold)
            }
        }
    }
}
@Composable
fun RelatedBottomSheet(
    coreDataModel: CoreDataListViewModel,
    source: String,
    onDismiss: () -> Unit) {
    // The current view is handed to the detail views as their haptic parameter.
    val haptic = LocalView.current
    val skipPartiallyExpanded = remember { mutableStateOf(false) }
    val openBottomSheet = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded left false, the sheet state allows a partially expanded position.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded.value)

    // The Unit key runs this once when the sheet enters composition, expanding it instead of
    // waiting for user input.
    LaunchedEffect(Unit) {
        bottomSheetState.expand()
    }
    // ModalBottomSheet is composed only while the sheet state reports it visible; dismissing calls
    // onDismiss so the card clears its flag.
    if(bottomSheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = bottomSheetState
        ) {
          // Each branch gets a fresh nav controller and reads the detail the card stored. A source
          // outside these three strings leaves the sheet empty.
          when(source){
              "Other" -> OtherDetailView(rememberNavController(), coreDataModel, haptic)
              "Hots" -> DFACDetailView(rememberNavController(), coreDataModel, haptic)
              "Cots" -> BarracksDetailView(rememberNavController(), coreDataModel, haptic)
          }
        }
    }
}
