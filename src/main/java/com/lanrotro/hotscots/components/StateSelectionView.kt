/*
 * Provides a US state filter: a button with the current choice, and a bottom sheet that searches
 * states by name. StateSelectionView shows coreDataModel.selectedUSState and reports a button
 * press through showStateSheet(true). The caller then shows StateSelectionBottomSheet, which opens
 * itself on entry and hosts StateSelectionTextFieldView. Each keystroke reruns the search and
 * lists the matches. Tapping a match writes its name into the view model, then passes it through
 * onConfirmation to the sheet's onDismiss.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StateSelectionTextFieldView(
    coreDataModel: CoreDataListViewModel,
    onConfirmation: (String) -> Unit
) {
    // Holds the text shown in the field, kept across recompositions by remember.
    var searchField = remember {
        mutableStateOf<String>("")
    }
    // Holds the matches from the latest search; the list of tappable names below is built from it.
    var foundStates = remember {
        mutableStateOf<List<USStateTypes>>(emptyList())
    }

    Scaffold(topBar = {
        TopAppBar(title = {
            Text(text = "Filter by state")
        })
    }, content = { padding ->
        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {

            TextField(value = searchField.value,
                onValueChange = {
                    // Input longer than 55 characters is not kept, but still searched
                    if(it.length <= 55) {
                        searchField.value = it
                    }

                    foundStates.value = findUSState(it)
                },
                modifier = Modifier.padding(start = 10.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = Color.Black
                ),
                label = {
                    Text("Search State name")
                },
                singleLine = true
            )

            // Each match becomes a clickable label, so an empty result, as before any typing,
            // shows nothing under the field.
            foundStates.value.forEach { types ->
                Text(text = types.stateName, modifier = Modifier
                    .padding(13.dp)
                    .clickable {
                        // The query and matches are cleared first, so the field starts empty if
                        // this view is shown again without leaving composition.
                        searchField.value = ""
                        foundStates.value = emptyList()
                        // The view model is updated before the callback runs, so code reached from
                        // onConfirmation already sees the new selection.
                        coreDataModel.selectedUSState.value = types.stateName
                        onConfirmation(types.stateName)
                    })
            }
        }
    })
}

/**
 * Delegates to USStateTypes.findUSByName; the matching rules live there.
 */
fun findUSState(query: String) : List<USStateTypes> {
    return USStateTypes.findUSByName(query)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StateSelectionBottomSheet(coreDataModel: CoreDataListViewModel,
                              onDismiss: (String) -> Unit,
    ) {
    // Never set to true here, so the sheet may rest half open; the flag is only read when the
    // sheet state is first remembered.
    val skipPartially = remember { mutableStateOf(false) }
    val isSheetOpen = remember { mutableStateOf(false) }
    // Name confirmed in the text field view. A dismissal before any choice reports its initial
    // empty value to onDismiss.
    val selectedState = remember { mutableStateOf("") }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartially.value)

    // Runs once on entry. The sheet state starts hidden, so until this expand call changes it, the
    // isVisible check below keeps the sheet out of composition.
    LaunchedEffect(Unit) {
        sheetState.expand()
    }


    if (sheetState.isVisible) {
        // Both a dismiss request and a confirmed choice end in onDismiss, and neither hides the
        // sheet here, so the caller must remove this composable.
        ModalBottomSheet(onDismissRequest = { onDismiss(selectedState.value) }, sheetState = sheetState) {
            // Text field
            StateSelectionTextFieldView(coreDataModel = coreDataModel,
                onConfirmation = {
                    selectedState.value = it

                    onDismiss(selectedState.value)
                })
        }
    }
}

@Composable
fun StateSelectionView(coreDataModel: CoreDataListViewModel, showStateSheet: (Boolean) -> Unit) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Only reports the request; the caller owns whether the sheet is shown.
                TextButton(onClick = { showStateSheet(true) }) {
                    Icon(Icons.Outlined.FilterAlt,
                        contentDescription = "filter",
                        modifier = Modifier.size(60.dp),
                        tint = Color.Red)
                }

                // Shows the name written into the view model when a match is tapped.
                Text(text = coreDataModel.selectedUSState.value, modifier = Modifier.padding(15.dp), color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = gilroyFontFamily)
            }
        }
}
