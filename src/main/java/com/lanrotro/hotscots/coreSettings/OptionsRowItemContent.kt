/*
 * Draws one settings entry, picked by index from items, as a card with its title on the left and
 * an icon-only chip on the right. Constructor values are only passed through; every tap on the
 * chip builds a new OptionsItemClickAction from the tapped item, optionsList, the context, the
 * view model, alert callback, error states, client, scope and snackbar host, and invokes it at
 * once.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.DataStoreViewModel
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.CoroutineScope

// Renders one settings row (title plus action chip) of the options list.
class OptionsRowItemContent(
    private val items: List<SettingModel>,
    private val optionsList: List<SettingModel>,
    private val dataStoreVM: DataStoreViewModel,
    private val optionsAlert: (Boolean, String) -> Unit,
    private val client: SupabaseClient,
    private val coroutineScope: CoroutineScope,
    private val showError: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val snackbarHostState: SnackbarHostState
) {
    /**
     * Index must lie within items, else items[index] throws; the scope parameter is not used.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Read during composition, since the onClick lambda runs outside composition and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        Card(modifier = Modifier.padding(vertical = 20.dp)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                // Title text starts 5dp in from the row's 10dp horizontal padding.
                Text(
                    modifier = Modifier.padding(start = 5.dp),
                    text = item.title,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Weighted spacer absorbs leftover width, pushing the chip to the row's end.
                Spacer(modifier = Modifier.weight(1f))

                // The empty label leaves only the item's icon visible, tinted black regardless of
                // theme.
                AssistChip(
                    onClick = {
                        OptionsItemClickAction(
                            item, optionsList, context, dataStoreVM, optionsAlert, showError, errorMessage, client, coroutineScope, snackbarHostState
                        )()
                    },
                    label = { },
                    leadingIcon = {
                        Icon(
                            item.icon,
                            contentDescription = null,
                            tint = Color.Black
                        )
                    })
            }
        }
    }
}
