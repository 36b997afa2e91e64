/*
 * Shows a text button that asks the caller to open the installation sheet, with the name of the
 * currently selected installation printed beneath it. The composable keeps no state of its own:
 * the label is read from the view model, and showing or hiding the sheet is left to whoever
 * supplies the callback.
 */
package com.lanrotro.hotscots.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

@Composable
fun InstallationSelectionView(coreDataModel: CoreDataListViewModel, showInstallationSheet: (Boolean) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextButton(
                onClick = {
                    showInstallationSheet(true)
                }
            ) {
                ButtonText("Select Installation")
            }
            // The value is read each time this function composes, so the label shows whatever the
            // view model holds at that moment.
            Text(
                text = coreDataModel.selectedInstallation.value,
                modifier = Modifier.padding(15.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily,
            )
        }
    }
}
