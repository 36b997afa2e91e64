/*
 * Builds the side drawer as a column half the screen wide: a profile header, one row per
 * DrawerSheetType, and two switch rows pushed to the bottom. The two stored flags are read once by
 * blocking on DataStoreViewModel, then held as local state that the switches change. Navigation
 * rows, the logout row and the switches never act directly; each reports through the callbacks it
 * was given, and the caller decides what to do. Sign-out is the one exception: it runs as a
 * coroutine on the Supabase client before reporting its outcome through alertResponseClick and
 * updateViewAction. DrawerSwitchRow draws the label and switch used by both bottom rows.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Half-screen-wide drawer: profile header, one row per DrawerSheetType except DEBUG, and the "List
 * Feed" and "Guard and Reserve" switches at the bottom.
 */
@Composable
fun DrawerContent(
    dataStoreVM: DataStoreViewModel,
    coreDataViewModel: CoreDataListViewModel,
    profileName: String,
    supabaseClient: SupabaseClient,
    updateViewAction: (DrawerSheetType) -> Unit,
    useListFeedAction: (Boolean) -> Unit,
    updateGuardReserveMode: (Boolean) -> Unit,
    alertResponseClick: (Boolean, String) -> Unit
) {
    //  We can access showHomeHub synchronously:
    val homeHubEnabled = rememberSaveable {  runBlocking { dataStoreVM.showHomeHub() } }
    // rememberSaveable stores each result, so the blocking read runs on the first composition and
    // is restored rather than reread after a configuration change. runBlocking holds the composing
    // thread until the read returns.
    val guardReserveModeEnabled = rememberSaveable {  runBlocking { dataStoreVM.useGuardReserveMode() } }

    // Coroutines launched from this scope are cancelled when DrawerContent leaves the composition,
    // which is why the sign-out coroutine rethrows CancellationException.
    val coroutineScope = rememberCoroutineScope()
    // The List Feed switch starts from the showHomeHub flag. Toggling it changes only this local
    // copy, and the new value is passed on through useListFeedAction.
    var checked by remember { mutableStateOf(homeHubEnabled) }
    // Kept as a MutableState object rather than a delegate, so it is read and written through
    // .value.
    val guardReserveChecked = remember { mutableStateOf(guardReserveModeEnabled) }

    // Gives the screen width used to size the column, e.g. a 400 dp wide screen gives a 200 dp
    // drawer.
    val configuration = LocalConfiguration.current

    Column(
        modifier = Modifier.width((configuration.screenWidthDp.dp / 2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Padding comes before the size, so the 50 by 50 dp image sits inside a 10 dp margin.
            // A 50 dp corner radius on a 50 dp square clips it to a circle.
            Image(
                painter = painterResource(R.drawable.playstore),
                contentDescription = "",
                modifier = Modifier
                    .padding(10.dp)
                    .height(50.dp)
                    .width(50.dp)
                    .clip(RoundedCornerShape(50.dp))
            )
            Text(profileName)
        }
        // Fixed at 250 dp whatever the drawer's half-screen width is.
        HorizontalDivider(Modifier.width(250.dp))

        // Each Drawer row: Icon + Title
        DrawerSheetType.entries.forEach { drawer ->
            Row(
                modifier = Modifier.padding(start = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A Row is emitted for every entry, so DEBUG produces an empty padded row. LOGOUT
                // is shown as a text button with no icon.
                if (drawer == DrawerSheetType.LOGOUT) {
                    TextButton(
                        onClick = {
                            // Launch sign out in a coroutine
                            coroutineScope.launch {
                                // GLOBAL ends every session of the user, not only this device's.
                                // The alert and the move to HOME below run only after sign-out
                                // succeeds.
                                try {
                                    // On any other exception the failure is reported and the
                                    // current view is kept.
                                    supabaseClient.auth.signOut(SignOutScope.GLOBAL)
                                } catch (e: CancellationException) {
                                    // Rethrown so that cancellation, for example when the drawer
                                    // leaves composition, is not reported as a failed sign-out.
                                    throw e
                                } catch (e: Exception) {
                                    alertResponseClick(false, "Sign out failed.")
                                    return@launch
                                }
                                alertResponseClick(true,"Sign out successful.")
                                updateViewAction(DrawerSheetType.HOME)
                            }
                        }
                    ) {
                        Text(text = drawer.displayName,
                             fontWeight = FontWeight.Medium,
                             modifier = Modifier.padding(16.dp),
                             fontSize = 16.sp,
                             fontFamily = gilroyFontFamily)
                    }
                }
                else if (drawer != DrawerSheetType.DEBUG) {
                    drawer.icon()
                    // Only the label is clickable, not the icon. A click reports the entry and
                    // replaces selectedInstallation with a new state object.
                    Text(
                        text = drawer.displayName,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(16.dp)
                            .clickable(onClick = {
                                updateViewAction(drawer)
                                coreDataViewModel.selectedInstallation = mutableStateOf("")
                            }
                        ),
                        fontSize = 16.sp,
                        fontFamily = gilroyFontFamily
                    )
                }
            }
        }
        Spacer(Modifier.weight(1f)) // Pushes the switch rows to the bottom
        // The lambda's argument is ignored and the local value is negated instead. The flipped
        // value is what useListFeedAction receives.
        DrawerSwitchRow("List Feed", checked) {
            checked = !checked
            useListFeedAction(checked)
        }
        // Guard/reserve mode starts from the stored flag, and each toggle is reported through
        // updateGuardReserveMode.
        DrawerSwitchRow("Guard and Reserve", guardReserveChecked.value) {
            // Takes the switch's requested value directly, then reports it.
            guardReserveChecked.value = it
            updateGuardReserveMode(it)
        }
    }
}

/** One of the drawer's bottom rows: its label and a switch. */
@Composable
private fun DrawerSwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The two padding calls add up to 20 dp at the start and 20 dp at the bottom.
    Row(
        modifier = Modifier.padding(start = 20.dp).padding(bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(text = label,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(end = 8.dp),
            fontSize = 16.sp,
            fontFamily = gilroyFontFamily)
        // The weighted spacer takes the width left after the label and switch, so the switch sits
        // at the row's end.
        Spacer(Modifier.weight(0.4f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
