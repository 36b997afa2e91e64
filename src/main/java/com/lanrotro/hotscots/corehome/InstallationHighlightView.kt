/*
 * Shows a home-screen section that pages sideways through installation highlights and opens the
 * full list for the one tapped. InstallationHighlightView builds one pager page per highlight and
 * finds each page's image name in the home feed by matching location. It passes that image name to
 * InstallationHighlightCardView. A tap stores the chosen location in the shared
 * CoreDataListViewModel, along with the matching installation when a sorted list is given, and
 * then navigates to the HomeViewAll route. Each card builds its photo URL from Constants and shows
 * the location through removeState plus the average rating.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.microsoft.fluent.mobile.icons.R.drawable.ic_fluent_star_16_filled
import com.lanrotro.hotscots.Constants
import com.lanrotro.hotscots.CoreWelcome.NavigationItem
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.domain.model.HomeFeedModel
import com.lanrotro.hotscots.domain.model.InstallationHighlightModel
import com.lanrotro.hotscots.domain.model.InstallationModel
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@ExperimentalFoundationApi
@Composable
fun InstallationHighlightView(
    homefeed: List<HomeFeedModel>,
    installationHighlights: List<InstallationHighlightModel>,
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    sortedInstallationList: List<InstallationModel>?
) {
    // The page count is read through a lambda from installationHighlights.size, so an empty list
    // gives a pager with no pages while both headings still show.
    val state = rememberPagerState(pageCount = { installationHighlights.size })

    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Installation Highlights",
            modifier = Modifier
                .padding(vertical = 10.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFontFamily
        )

        // Every highlight's location must appear in homefeed, because first throws when nothing
        // matches. A null imageName is replaced by an empty string before the card builds its URL.
        HorizontalPager(
            state = state,
            contentPadding = PaddingValues(end = 20.dp),
            pageSpacing = 10.dp,
        ) { page ->
            InstallationHighlightCardView(
                homefeed.first { it.location == installationHighlights[page].location }.imageName ?: "",
                installationHighlights[page],
            ) {
                // Both view-model writes and the navigate call run inside the same click callback.
                // When sortedInstallationList is null, selectedInstallationData keeps whatever
                // value it held before. When the list is present, it must contain the highlight's
                // location, or first throws.
                coreDataViewModel.selectedInstallation.value = installationHighlights[page].location
                navController.navigate(NavigationItem.HomeViewAll.route)
                sortedInstallationList?.let { list ->
                    coreDataViewModel.selectedInstallationData = list.first { it.location == installationHighlights[page].location }
                }
            }
        }

        // This heading is the column's last child, so it sits directly below the pager.
        Text(
            text = "All Installations",
            modifier = Modifier
                .padding(vertical = 10.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFontFamily
        )
    }
}

/**
 * Draws one highlight as a tappable column and leaves what a tap does to the caller through
 * cardAction.
 */
@Composable
fun InstallationHighlightCardView(
    image: String,
    installation: InstallationHighlightModel,
    cardAction: () -> Unit
) {
    // The clickable modifier sits on the whole column, so tapping the image, name or rating row
    // all run cardAction.
    Column(
        modifier = Modifier.clickable {
            cardAction()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The URL is the base photo URL, then the image name, then ".jpg", so an image named
        // "harbor" gives base + "harbor.jpg". The placeholder shows until the image loads. Crop
        // fills the 170 dp height, clipped to 10 dp rounded corners.
        AsyncImage(
            model = Constants(LocalContext.current).supaBasePhotoURL + image + ".jpg",
            contentDescription = "image of resolved post",
            modifier = Modifier
                .height(170.dp)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(R.drawable.playstore),
            contentScale = ContentScale.Crop
        )

        Text(
            text = installation.location.removeState(),
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = ic_fluent_star_16_filled),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(20.dp),
                tint = Color(0xFFFECB2E)
            )
            // The rating goes into the string template as it is, with no rounding or number
            // formatting applied.
            Text(
                text = "Avg score: ${installation.avgOverallRating}",
                style = MaterialTheme.typography.bodyMedium
            )
        }

    }
}

@Preview
@Composable
fun InstallationHighlightCardViewPreview() {
    HotsCotsTheme {

    }
}
