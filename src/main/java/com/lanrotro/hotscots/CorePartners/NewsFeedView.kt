/*
 * Shows partner and resource news as a scrolling list of cards, one per NewsFeedViewModel item,
 * each with its category, title and description. By default the view model comes from Hilt for the
 * current view-model store owner, so callers can leave it out.
 */
package com.lanrotro.hotscots.CorePartners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanrotro.hotscots.NewsFeed.NewsFeedViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * The Partners & Resources feed: the news_feed rows, newest first, under an "H&C News" top bar.
 */
@Composable
fun NewsFeedView(newsFeedViewModel: NewsFeedViewModel = hiltViewModel()) {
    // The Scaffold's inner padding goes onto the list so the first card is not drawn under the top
    // bar.
    Scaffold(topBar = ComposableSingletonsNewsFeedViewKt.lambda_2) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Rows are keyed by id so they keep their place when the list changes. LazyColumn
            // throws on duplicate keys, so ids must be unique within the feed.
            items(newsFeedViewModel.newsFeed, key = { it.id }) { item ->
                Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // The category sits small above a bold 18sp title, followed by a 14sp
                        // description, all in gilroyFontFamily.
                        Text(text = item.category, fontSize = 12.sp, fontFamily = gilroyFontFamily)
                        Text(text = item.title, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = gilroyFontFamily)
                        Text(text = item.description, fontSize = 14.sp, fontFamily = gilroyFontFamily)
                    }
                }
            }
        }
    }
}
