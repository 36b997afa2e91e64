/*
 * Provides a searchable picker for a military base location, shown inside a modal bottom sheet.
 * InstallationBottomSheet expands its sheet once on first composition and hosts
 * InstallationTextFieldView, which recomputes matches through findInstallation on each edit and
 * lists them as tappable rows. Tapping a row clears the search, stores the location string in the
 * view model's selectedInstallation, and reports the chosen MilitaryBaseLocation through
 * onConfirmation, which the sheet forwards to its onDismiss callback.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.corehome.MilitaryBaseLocation

@Composable
fun InstallationTextFieldView(
    coreDataModel: CoreDataListViewModel,
    onConfirmation: (MilitaryBaseLocation) -> Unit
) {
    // Query text shown in the field; it is only ever set to a value of 55 characters or fewer.
    var searchField by remember { mutableStateOf("") }
    var filterText by remember { mutableStateOf("") }
    var foundInstallations by remember { mutableStateOf(listOf<MilitaryBaseLocation>()) }
    val mainInstallations =
        listOf<MilitaryBaseLocation>(
            MilitaryBaseLocation.ABERDEEN_PROVING_GROUND,
            MilitaryBaseLocation.AREA_51
        )
    Scaffold(
        topBar = {
            Text(text = "Base Location", fontSize = 28.sp, modifier = Modifier.padding(vertical = 10.dp))
        }

    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Input longer than 55 characters is dropped, but the search still re-runs on the
            // unchanged searchField, so a 56-character paste leaves both the text and the result
            // list as they were.
            TextField(
                value = searchField,
                modifier = Modifier.padding(start = 10.dp),
                onValueChange = { it ->
                    if(it.length <= 55) { searchField = it }
                    foundInstallations = findInstallation(searchField) },
                label = { Text(text = "Character Limit: 55") },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    cursorColor = Color.Black,
                )
            )
            // One clickable row per match; an empty result list shows only the text field.
            foundInstallations.forEach {
                Text(text = it.location, modifier = Modifier
                    .padding(13.dp)
                    .clickable {
                        // Resetting the query and results first hides the rows, and the view model
                        // receives the location string before onConfirmation gets the full enum
                        // value.
                        searchField = ""
                        foundInstallations = listOf()
                        coreDataModel.selectedInstallation.value = it.location
                        onConfirmation(it)
                    })
            }

        }
    }
}

/**
 * Matching is delegated entirely to MilitaryBaseLocation.findBaseByName, called on every accepted
 * edit.
 */
fun findInstallation(query: String): List<MilitaryBaseLocation> {
    val foundInstallation = MilitaryBaseLocation.findBaseByName(query)
    return foundInstallation
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstallationBottomSheet(
    coreDataModel: CoreDataListViewModel,
    onDismiss: (MilitaryBaseLocation) -> Unit
){
    var sheetVisible by remember { mutableStateOf(false) }
    var sheetFlag by remember { mutableStateOf(false) }
    var selectedInstallation by remember { mutableStateOf("") }
    // Last chosen base, starting at OTHER, so a dismissal before any pick reports OTHER to
    // onDismiss.
    var baseInstallation by remember { mutableStateOf(MilitaryBaseLocation.OTHER) }
    // sheetVisible is never reassigned in this composable, so skipPartiallyExpanded stays false.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = sheetVisible)
    // Keyed on Unit, so this runs once when the composable enters composition; expanding here
    // matters because ModalBottomSheet below is composed only while sheetState reports visible.
    LaunchedEffect(key1 = Unit) {
        sheetState.expand()
    }
    if (sheetState.isVisible){
        ModalBottomSheet(
            onDismissRequest = { onDismiss(baseInstallation) },
            sheetState = sheetState,
            content = {
                InstallationTextFieldView(coreDataModel, onConfirmation = {
                    selectedInstallation = it.location
                    baseInstallation = it
                    onDismiss(it)
                })
            }
        )
    }
}
