/*
 * Builds two Compose profile screens, each showing a card of four tappable rows, one for each
 * facility category, plus the row composable they share. Each screen wraps its card in a Scaffold
 * whose top bar comes from MainAppBar or ManageAppBar. It passes the Scaffold's paddingValues into
 * the column so the content is laid out below that bar. Tapping a row runs its lambda, which calls
 * navigate on the given NavController with a route from NavigationItem. No state is kept here.
 */
package com.lanrotro.hotscots.CoreProfile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.microsoft.fluent.mobile.icons.R
import com.lanrotro.hotscots.CoreWelcome.NavigationItem

@Composable
fun HelpfulPostsView(navController: NavController) {

    Scaffold(
        topBar = { MainAppBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // One inset value sets both the card's horizontal margin and the dividers' inset. With
            // 20.dp, each divider starts 20.dp inside a card that itself sits 20.dp from each
            // screen edge.
            val leftPadding = 20.dp
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding),
            ) {
                // The trailing lambda fills cellClick, and the 0 is passed by position into count.
                ManagePostRow("Liked Hots", 0, R.drawable.ic_fluent_food_24_filled) {navController.navigate(route = NavigationItem.HelpfulHots.route)}
                HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding))

                ManagePostRow("Liked Cots", 0, R.drawable.ic_fluent_bed_24_filled) {navController.navigate(route = NavigationItem.HelpfulCots.route)}
                HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding))

                // Only the first two rows are followed by a divider, so no line separates the
                // third and fourth rows.
                ManagePostRow("Liked Other Facilities", 0, R.drawable.ic_fluent_building_24_filled) {navController.navigate(route = NavigationItem.HelpfulOther.route) }

                ManagePostRow("Liked Guard Reserve Posts", 0, R.drawable.ic_fluent_building_government_24_filled) {navController.navigate(route = NavigationItem.HelpfulGuardReserve.route)}

            }
        }
    }
}
/**
 * Uses the same card layout as HelpfulPostsView, but the top bar is ManageAppBar and each row
 * navigates to the matching Manage route instead.
 */
@Composable
fun ManagePostsView(navController: NavController) {

    Scaffold(
        topBar = { ManageAppBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val leftPadding = 20.dp
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding),
            ) {
                // Named arguments let cellClick come before iconRes. Because count is left out, it
                // takes its default of null.
                ManagePostRow("Manage Hots Posts", cellClick = {navController.navigate(route = NavigationItem.ManageHots.route)}, iconRes = R.drawable.ic_fluent_food_24_filled )
                HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding))

                ManagePostRow("Manage Cots Posts", iconRes = R.drawable.ic_fluent_bed_24_filled) {navController.navigate(route = NavigationItem.ManageCots.route)}
                HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = leftPadding))

                ManagePostRow("Manage Other Facilities Posts", cellClick = {navController.navigate(route = NavigationItem.ManageOtherFacilities.route)}, iconRes = R.drawable.ic_fluent_building_24_filled )

                ManagePostRow("Manage Guard Reserve Posts", cellClick = {navController.navigate(route = NavigationItem.ManageGuardReserve.route)}, iconRes = R.drawable.ic_fluent_building_government_24_filled )

            }
        }
    }
}

@Composable
fun ManagePostRow(title: String, count: Int? = null, iconRes: Int, cellClick: () -> Unit) {
    // Modifiers apply in order, so the 20.dp start and 30.dp vertical padding come before
    // clickable. As a result, the tap target and its ripple cover only the area inside that
    // padding.
    Column(
        modifier = Modifier
            .padding(start = 20.dp)
            .padding(vertical = 30.dp)
            .fillMaxWidth()
            .clickable { cellClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // painterResource turns the drawable id in iconRes into the painter that is drawn to
            // the left of the title.
            Icon(painter = painterResource(iconRes), contentDescription = "manage cots")

            Text(text = title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        }
    }
}
