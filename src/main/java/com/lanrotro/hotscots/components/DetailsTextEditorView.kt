/*
 * Two composables share the comment text held in CoreDataListViewModel.postDetailComments.
 * SubmitPostDetailsView shows a "Details" row above that text in italics, and its button calls
 * showDetailSheet(true) so the caller can present the editor. DetailsTextEditorView is the editor:
 * it writes accepted keystrokes straight into the same state, so both views read one value and the
 * summary needs no separate save step. Its info button fully expands the given sheet while a
 * snackbar explains the field, then returns the sheet to partial expansion.
 */
package com.lanrotro.hotscots.components

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForwardIos
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.launch

/**
 * Shows the collapsed summary of the post details; opening the editor is left to the caller
 * through showDetailSheet.
 */
@Composable
fun SubmitPostDetailsView(
    coreDataModel: CoreDataListViewModel,
    showDetailSheet: (Boolean) -> Unit
) {
    Column(modifier = Modifier.padding(top = 10.dp)) {
        Row (modifier = Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically ) {
            TextButton(onClick = { showDetailSheet(true) }) { Text(text = "Details") }

            // As the only weighted child in the row, this spacer takes all leftover width whatever
            // the weight value, pushing the arrow to the far end.
            Spacer (modifier = Modifier.weight(0.1f))

            // The arrow has no click handler, so only the "Details" button triggers
            // showDetailSheet.
            Icon (imageVector = Icons.AutoMirrored.Rounded.ArrowForwardIos,
                contentDescription = "Navigate", modifier = Modifier.padding(start = 8.dp))
        }

        // Reading .value during composition is what lets this text follow edits made in
        // DetailsTextEditorView.
        val postDetailComments = coreDataModel.postDetailComments

        val displayFontFamily = gilroyFontFamily
        Text(
            text = postDetailComments.value,
            modifier = Modifier.padding(5.dp),
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Medium,
            fontFamily = displayFontFamily
        )
    }
}

/**
 * Editor for the post details shown inside a bottom sheet whose SheetState the caller owns.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsTextEditorView(coreDataModel: CoreDataListViewModel, sheetState: SheetState) {
    // Used both to reject longer edits and as the denominator of the character counter.
    val maxTextLength = 300
    // Coroutines launched here are cancelled when this composable leaves the composition, stopping
    // any pending sheet animation or snackbar.
    val scope = rememberCoroutineScope()

    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = "Details")
                },
                actions = {
                    IconButton(onClick = {
                        // show snackbar
                        scope.launch {
                            // expand() suspends until the sheet animation finishes, so the
                            // snackbar is shown only once the sheet is fully open.
                            sheetState.expand()
                            // showSnackbar suspends until the user taps "Dismiss" or the snackbar
                            // times out or is swiped away.
                            val result = snackbarHostState
                                .showSnackbar(
                                    message = "Here you can add any optional information about your post.",
                                    actionLabel = "Dismiss",
                                )
                            // Both outcomes do the same thing: the sheet drops back to partial
                            // expansion.
                            when (result) {
                                SnackbarResult.ActionPerformed -> {
                                    sheetState.partialExpand()
                                }

                                SnackbarResult.Dismissed -> {
                                    sheetState.partialExpand()
                                }
                            }
                        }
                    }) {
                        Icon(
                            Icons.Outlined.Info, contentDescription = "Action Button"
                        )
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
    { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            val postDetailComments = coreDataModel.postDetailComments

            // The field is controlled, so it shows only what the state holds; a rejected edit
            // leaves the visible text unchanged.
            TextField(
                value = postDetailComments.value, onValueChange = {
                    if (it.length <= maxTextLength) {
                        // Edits are accepted or rejected whole, not truncated: pasting 20
                        // characters into 290 gives 310, which fails the check, so the text stays
                        // at 290.
                        postDetailComments.value = it
                    }
                }, modifier = Modifier.padding(innerPadding),
                readOnly = false,
                label = { Text(text = "Additional Details") },
                visualTransformation = VisualTransformation.None,
                keyboardActions = KeyboardActions(onDone = {
                    Log.i("DetailsText", "Checking content.")
                }),
                singleLine = false,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Blue,
                    unfocusedLabelColor = Color.LightGray,
                    disabledLabelColor = Color.Transparent
                )

            )

            // Counter such as "42/300"; because the editor never stores more than 300 characters,
            // the red colour appears only if the state is set above the limit elsewhere.
            Text(
                text = "${coreDataModel.postDetailComments.value.length}/$maxTextLength",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = if (coreDataModel.postDetailComments.value.length <= maxTextLength) Color.Gray else Color.Red
                )
            )

            // Fixed guidance shown under the counter; nothing checks the entered text against it.
            Text(
                text = "Do not include PII or OPSEC information. Consider adding information related to building number or DFAC.",
                fontStyle = FontStyle.Italic
            )
        }
    }
}
