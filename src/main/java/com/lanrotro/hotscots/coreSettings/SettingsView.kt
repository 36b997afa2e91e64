/*
 * Builds the app's settings screen in Jetpack Compose from three stacked cards: a header with the
 * app icon and version label, a lazy list of entries from settingsData, and a card of links that
 * open the website, the shop and a feedback mail. SettingsView owns three remembered state values
 * and passes them down as lambdas. The reset action given to SettingsList sets the welcome flag,
 * which reveals WelcomeContent through AnimatedVisibility. The error callback given to
 * AdditionalSettingsList, and from there to sendMail, sets the error flag and message, which shows
 * the alert dialog until the user confirms it.
 */
package com.lanrotro.hotscots.coreSettings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.runBlocking

/**
 * Root of the screen. Child composables never hold this state themselves; they get lambdas that
 * write into it, so the dialog and welcome overlay are driven from one place.
 */
@Composable
fun SettingsView(coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel, navController: NavController, purchaseHelper: PurchaseHelper){
    // Shows or hides the alert dialog, and only sendMail failures set it to true.
    val showError = remember { mutableStateOf(false) }
    // Set by SettingsList's reset action and passed into WelcomeContent, so both share the same
    // state object.
    val showWelcomeScreen = remember { mutableStateOf(false) }
    // Holds the text the dialog shows, and it is overwritten on each failure before the dialog
    // appears.
    val errorMessage = remember { mutableStateOf("unknown Error") }
    
    // The dialog is composed only while the flag is true. onDismissRequest does nothing, so
    // tapping outside leaves it open and only confirmation clears the flag.
    if(showError.value){
        AlertDialogProfile(
            onDismissRequest = {
            },
            onConfirmation = {
                runBlocking {
                    // Setting the flag to false makes the next recomposition drop the dialog from
                    // the tree.
                    showError.value = false
                }
            },
            dialogTitle = "Settings Alert",
            dialogText = errorMessage.value
        )
    }
    
    
    Scaffold(
        topBar = {
            Text(
                "Settings",
                modifier = Modifier.padding(20.dp),
                fontSize = 25.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = gilroyFontFamily
            )
        }
    ) { padding ->
        AnimatedVisibility(visible = showWelcomeScreen.value) {
            // Content() is called with the WelcomeContent instance as its receiver, and it is
            // composed only while showWelcomeScreen is true.
            with(WelcomeContent(coreDataModel, dataStoreVM, purchaseHelper, showWelcomeScreen)) { Content() }
        }
        
        // This column sits in the same Scaffold content slot as the AnimatedVisibility above, with
        // no container to separate the two. The Scaffold padding is applied only here.
        Column(
            modifier = Modifier
                .padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsHeaderView()
            SettingsList(
                dataStoreVM,
                navController
            ) {
                // Flipping this flag recomposes SettingsView and starts the AnimatedVisibility
                // enter animation for the welcome content.
                showWelcomeScreen.value = true
                
            }
            // Writes both the flag and the message. For example, sendMail reporting (true, "No
            // app") makes the dialog appear with "No app" as its text.
            AdditionalSettingsList(dataStoreVM, navController) { show, message -> showError.value = show; errorMessage.value = message }
        }
    }
}

/**
 * Static card with the app icon, name and a fixed version string. It takes no parameters, which
 * lets PreviewSettings render it alone.
 */
@Composable
fun SettingsHeaderView() {
    ElevatedCard(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
            ) {
                // The image is sized to 100 by 100 dp before clipping, so the 23 dp rounded
                // corners apply to that square.
                Image(
                    painter = painterResource(id = R.drawable.playstore),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(10.dp)
                        .height(100.dp)
                        .width(100.dp)
                        .clip(shape = RoundedCornerShape(23.dp))
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("Hots&Cots",
                        fontSize = 25.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = gilroyFontFamily
                    )

                    Text("Version: 2.5.0",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = gilroyFontFamily
                    )
                }

            }
        }
    }
}

/**
 * Renders one row for each entry in settingsData. resetAction is passed through to each row
 * unchanged.
 */
@Composable
fun SettingsList(dataStoreVM: DataStoreViewModel, navController: NavController, resetAction: () -> Unit) {
    ElevatedCard(
        modifier = Modifier
            .padding(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        LazyColumn {
            // SettingsListItem(...) returns a function that is then invoked with the current
            // LazyItemScope and index. Each item therefore gets the whole list plus its position.
            items(settingsData.size) { index ->
                SettingsListItem(
                    settingsData, navController, resetAction,
                    dataStoreVM = dataStoreVM
                )(this, index)
            }
        }
    }
}

/**
 * Card of outbound actions. Mail failures are reported upward through alertResponseClick rather
 * than shown here.
 */
@Composable
fun AdditionalSettingsList(
    dataStoreVM: DataStoreViewModel,
    navController: NavController,
    alertResponseClick: (showError: Boolean, message: String) -> Unit,
) {
    // Blocks the composition thread once to read the profile name. remember keeps the result, so
    // later recompositions do not read it again.
    val userName = remember { mutableStateOf(runBlocking { dataStoreVM.getUserProfileName() }) }
    val supabase = SupabaseModule.provideSupabaseClient(LocalContext.current)
    val scope = rememberCoroutineScope()
    
    ElevatedCard(
        modifier = Modifier
            .padding(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        val context = LocalContext.current
        // Both intents are remembered, so the same Intent objects are reused across recompositions
        // instead of parsing the URI each time.
        val hotscotsIntent = remember { Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example")) }
        val shopIntent = remember { Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.site.example/")) }
        
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .clickable {
                        // Starts a viewer activity for the site URI using the composition's
                        // context.
                        context.startActivity(hotscotsIntent)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Hots&Cots Site",
                    modifier = Modifier
                        .padding(start = 5.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .clickable {
                               context.startActivity(shopIntent)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Hots&Cots Merch",
                    modifier = Modifier
                        .padding(start = 5.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .clickable {
                        // Passes the callback along so any failure to open a mail app ends up in
                        // SettingsView's dialog.
                        sendMail(
                            context,
                            alertResponseClick,
                            "feedback@contact.example",
                            "Hots&Cots Feedback - Android"
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Get in touch",
                    modifier = Modifier
                        .padding(start = 5.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily
                )
            }
        }
    }
}

/**
 * Builds and launches a send intent addressed to one recipient with a fixed subject. It reports
 * failures through the callback as (true, message) and never reports success.
 */
private fun sendMail(
    context: Context,
    alertResponseClick: (Boolean, String) -> Unit,
    recipient: String,
    subject: String
) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        // This MIME type limits which apps can match the send intent.
        intent.type = "vnd.android.cursor.item/email"
        // EXTRA_EMAIL expects a String array, which is why the single recipient is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If the exception carries no localized message, the elvis return exits sendMail without
        // calling the callback, so no dialog appears in that case.
        alertResponseClick(true, e.localizedMessage ?: return)
    } catch (t: Throwable) {
        // Any other throwable gets a fixed message that points the user to the feedback address.
        alertResponseClick(true, "Well this is unexpected. Please email feedback@contact.example about your issue.")
    }
}


/**
 * Preview only: it renders the header card inside the app theme, since the other composables need
 * view models and a NavController.
 */
@Preview
@Composable
fun PreviewSettings() {
    HotsCotsTheme {
        SettingsHeaderView()
    }
}
