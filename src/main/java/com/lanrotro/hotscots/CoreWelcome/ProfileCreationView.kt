/*
 * Composable screen where the user picks a display pseudonym. Typed text lives in remembered state
 * and is checked for length on every edit. The button hands the current text to
 * createProfileNameCompletion. Above the field it shows any profile name already stored in
 * datastoreVM. It also watches coreDataModel's usernameTakenAlert flag and shows a dialog while
 * the flag is true; clearing the flag through dismissTakenAlert hides the dialog again.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

import kotlinx.coroutines.runBlocking

@Composable
fun ProfileCreationView(coreDataModel: CoreDataListViewModel, datastoreVM: DataStoreViewModel, createProfileNameCompletion: (String) -> Unit) {
    // Keeps the typed pseudonym across recompositions. It starts empty, so the create button
    // starts disabled.
    var state = remember { mutableStateOf("") }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the matching one below have equal weight, so they split the free
            // height evenly and keep the inner column centred vertically.
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Reads the stored profile name synchronously on every composition
                var name = runBlocking {
                    datastoreVM.getUserProfileName()
                }
                // When no name is stored, nothing is drawn above the text field.
                if (name != null) {
                    Text(name)
                }
                OutlinedTextField(
                    value = state.value,
                    onValueChange = {
                        // Usernames are capped at 20 characters
                        if (it.length <= 20) {
                            // A rejected edit leaves the state unchanged, so pasting a
                            // 21-character string drops the whole paste rather than cutting it to
                            // 20.
                            state.value = it
                        }
                    },
                    modifier = Modifier
                        .padding(start = 10.dp, bottom = 20.dp),
                    label = {
                        Text("Enter Your Psueodonym")
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        cursorColor = Color.Black,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Blue,
                        unfocusedLabelColor = Color.LightGray,
                        disabledLabelColor = Color.Transparent
                    )
                )

                Text(
                    "Create a unique username. This is separate from your login and is the display name used to be anonymous. Let's keep it clean.",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = gilroyFontFamily,
                    textAlign = TextAlign.Center
                )
                // The text is passed exactly as typed, without trimming. The enabled rule below
                // needs more than 4 characters, so "abcd" keeps the button off and "abcde" turns
                // it on. Spaces count toward that length.
                FilledTonalButton(onClick = {
                    createProfileNameCompletion(state.value)
                }
                    ,
                    modifier = Modifier.padding(vertical = 20.dp),
                    enabled = state.value.length > 4,
                    content = {
                        Text(text = "Create Username")
                    }
                )
            }
            // Bottom spacer that balances the top one.
            Spacer(Modifier.weight(1f))
        }
        // Collecting the flow as state makes this screen recompose whenever the flag changes,
        // which adds or removes the dialog below.
        var usernameAlert = coreDataModel.usernameTakenAlert.collectAsState().value

        if (usernameAlert) {
            AlertDialogProfile(
                {},
                {
                    // The second callback given to the dialog blocks until dismissTakenAlert
                    // returns. Once the flag reads false, the next composition no longer includes
                    // the dialog.
                    runBlocking {
                        coreDataModel.dismissTakenAlert()
                    }
                },
                "Username Taken",
                "Please pick a different username."
            )
        }
    }
}
