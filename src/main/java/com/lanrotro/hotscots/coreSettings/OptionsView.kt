/*
 * Builds the Options screen in Compose, with a notification section, a list of general settings,
 * and buttons for enabling notifications and signing out. OptionsView owns the screen state:
 * whether the notification sheet is open, an alert flag and message, and the stored notification
 * location. It passes the alert state to helpers that set it from their own coroutines, so their
 * results appear in one "Options" dialog. Dismissing the notification sheet re-reads the location,
 * which updates the row's subtitle. The list overload of OptionsRowView keeps its own "Contact
 * Error" dialog and snackbar host, and sendMail and signOut report outcomes by writing the
 * MutableState they are given.
 */
package com.lanrotro.hotscots.coreSettings

import io.github.jan.supabase.auth.SignOutScope
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.SupabaseClient
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Mail
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.NotificationBottomSheet
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The opt-in is required because TopAppBar is an experimental Material 3 API; both view models are
 * passed down to the sheet and rows rather than created here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsView(coreDataModel: CoreDataListViewModel, dataStoreVM: DataStoreViewModel){
    // While true, the notification bottom sheet is composed; the first row's callback sets it, and
    // the sheet's dismiss callback clears it.
    val notificationConfig = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The alert flag and message are shared by this screen's dialog, the settings list (through
    // its optionsAlert lambda), enableNotifications and signOut, so any of them can raise the
    // "Options" dialog.
    val showAlert = remember { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    // This scope is cancelled when the screen leaves composition, so the location re-read after
    // dismissal stops with it.
    val coroutineScope = rememberCoroutineScope()
    // The stored location is read at first composition, blocking the thread until it returns, and
    // is read again whenever the notification sheet is dismissed.
    val selectedInstallation = remember { mutableStateOf(runBlocking { dataStoreVM.getNotificationLocation() }) }

    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Options") })
        }
    ) {
        if (notificationConfig.value){
            NotificationBottomSheet(
                coreDataModel = coreDataModel,
                dataStoreVM = dataStoreVM,
                dismissSheet = {
                    notificationConfig.value = false
                    coroutineScope.launch {
                        // The fresh read replaces the value taken at first composition, so a
                        // location chosen in the sheet shows in the subtitle straight away.
                        selectedInstallation.value = dataStoreVM.getNotificationLocation()
                    }
                }
            )
        }
        // Both confirm and dismiss only hide the dialog; the message stays in alertMessage until
        // something overwrites it.
        if (showAlert.value){
            AlertDialogProfile(
                onConfirmation = {showAlert.value = false},
                onDismissRequest = {showAlert.value = false},
                dialogTitle = "Options",
                dialogText = alertMessage.value
            )
        }
        // padding(it) applies the Scaffold's inner padding so the content starts below the top
        // bar; verticalScroll lets the whole column scroll.
        Column (modifier = Modifier
            .padding(it)
            .padding(start = 10.dp)
            .verticalScroll(rememberScrollState())
        ){
            Text(
                "Notifications",
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily
            )

            // The subtitle names a location only when one is stored and it is not the OTHER entry;
            // for example "" or OTHER.location gives "All Notifications", while any other stored
            // name X gives "Only for X".
            OptionsRowView(
                text = "Configure Notifications",
                subText =
                if(selectedInstallation.value != "" && selectedInstallation.value != MilitaryBaseLocation.OTHER.location) "Only for ${selectedInstallation.value}" else "All Notifications",
                notificationUpdate = { notificationConfig.value = true }
            )
            Text(
                "Other",
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
                modifier = Modifier.padding(top = 25.dp)
            )
            // The reset, contact and sign-out rows; a lazy list needs a bounded height in this scrolling column.
            Box(Modifier.heightIn(max = 400.dp)) { OptionsRowView(dataStoreVM) { show, message -> showAlert.value = show; alertMessage.value = message } }

            Row (modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically)
            {
                Column(modifier = Modifier)
                {
                    // A new CoroutineScope on Dispatchers.IO is not tied to the composition, so
                    // the launched work keeps running even after this screen is left.
                    TextButton(
                        onClick = {
                            CoroutineScope(Dispatchers.IO).launch {
                                enableNotifications(showAlert, alertMessage)
                            }
                        }
                    ){
                        Text(
                            "",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = gilroyFontFamily)}
                    Text(
                        "If you're having issues not receiving notifications within Hots&Cots you may need to enable them here.",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = gilroyFontFamily,
                        modifier = Modifier.padding(horizontal = 15.dp)
                    )
                }
            }
            Row (modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically)
            {
                // A client is requested from SupabaseModule at each click, and this screen's alert
                // state is passed in, so the sign-out result appears in the "Options" dialog.
                TextButton(
                    onClick = {
                        CoroutineScope(Dispatchers.IO).launch {
                            signOut(SupabaseModule.provideSupabaseClient(context), dataStoreVM, showAlert, alertMessage)
                        }
                    }
                ){
                    Text(
                        "",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = gilroyFontFamily
                    )
                }
            }

        }
    }

}
/**
 * A single row shows a clickable title with a smaller subtitle beneath it; the click is forwarded
 * unchanged to notificationUpdate.
 */
@Composable
fun OptionsRowView(text: String, subText: String, notificationUpdate: () -> Unit) {
    Row (modifier = Modifier
        .padding(horizontal = 25.dp)
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically)
    {
        Column(modifier = Modifier)
        {
            TextButton(
                onClick = notificationUpdate
            ){
                Text(
                    text,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily)}
            Text(
                subText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = gilroyFontFamily,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
    }

}

/**
 * This overload renders the settings list; optionsAlert lets row items raise the parent screen's
 * dialog instead of this one.
 */
@Composable
fun OptionsRowView(model: DataStoreViewModel, optionsAlert: (Boolean, String) -> Unit) {
    // The list order sets each row's index (0 reset, 1 contact, 2 sign out) that is passed to the
    // row content below.
    val optionsList = listOf(
        SettingModel(
            title = "Reset Welcome Screen",
            icon = Icons.Rounded.RestartAlt
        ),
        SettingModel(
            title = "Contact",
            icon = Icons.Rounded.Mail
        ),
        SettingModel(
            title = "Sign Out",
            icon = Icons.Rounded.Lock
            )
    )

    // The client is requested during composition, so the request repeats whenever this composable
    // recomposes.
    val supabaseClient = SupabaseModule.provideSupabaseClient(LocalContext.current)

    // Alert dialog
    val showAlert = remember { mutableStateOf(false) }
    // This message state is separate from OptionsView's and is used only by the "Contact Error"
    // dialog below; its default text appears if the flag is raised without a message being set.
    val alertMessage = remember { mutableStateOf("unknown Error") }

    // Coroutine scope for launching coroutines
    val coroutineScope = rememberCoroutineScope()

    // SnackbarHostState for showing snackbars
    val snackbarHostState = remember { SnackbarHostState() }

    // Only the dismiss request clears the flag, and it does so by writing showAlert.
    if (showAlert.value) {
        AlertDialogProfile(
            onConfirmation = { },
            onDismissRequest = { runBlocking { showAlert.value = false } },
            dialogTitle = "Contact Error",
            dialogText = alertMessage.value
        )
    }

    LazyColumn {
        // Each entry's position comes from indexOf, which works because the three entries have
        // distinct titles; the value returned by OptionsRowItemContent is invoked with this item
        // scope and that index.
        items(optionsList) { setting ->
            OptionsRowItemContent(
                optionsList,
                optionsList,
                model,
                optionsAlert,
                supabaseClient,
                coroutineScope,
                showAlert,
                alertMessage,
                snackbarHostState
            )(this, optionsList.indexOf(setting))
        }
    }
    // The host is placed after the list and displays snackbars posted to snackbarHostState by the
    // row items.
    SnackbarHost(snackbarHostState)
}

//Open email in the app
internal fun sendMail(
    context: Context,
    showAlert: MutableState<Boolean>,
    alertMessage: MutableState<String>,
    email: String,
    subject: String
) {
    try {
        // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped; the
        // activity is started inside the apply block once the extras are set.
        Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.item/email"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            context.startActivity(this)
        }
    } catch (e: ActivityNotFoundException) {
        // This exception is thrown when no installed app accepts the intent; the exception's own
        // message is shown, with "Unknown Error" used when it has none.
        showAlert.value = true
        alertMessage.value = e.localizedMessage?.toString() ?: "Unknown Error"
    } catch (e: Throwable) {
        // Any other failure gets a fixed support message; both catch branches raise the caller's
        // dialog through the same state.
        alertMessage.value = "Well this is unexpected. Please email support@mail.example about your issue."
        showAlert.value = true
    }
}

/** Ends the user's Supabase session everywhere and says so; the stored profile stays. */
suspend fun signOut(
    client: SupabaseClient,
    dataStoreVM: DataStoreViewModel,
    showAlert: MutableState<Boolean>,
    alertMessage: MutableState<String>
) {
    try {
        // Waiting for auth initialization first ensures the session has been loaded before signOut
        // acts on it.
        client.auth.awaitInitialization()
        client.auth.signOut(SignOutScope.GLOBAL)
        alertMessage.value = "You've been signed out."
    } catch (e: Exception) {
        // Any exception from either call is caught here, and the exception's message is shown when
        // it has one.
        alertMessage.value = e.localizedMessage ?: "Sign out failed."
    }
    // The flag is set after the try block, so the dialog opens whether signing out succeeded or
    // failed.
    showAlert.value = true
}
