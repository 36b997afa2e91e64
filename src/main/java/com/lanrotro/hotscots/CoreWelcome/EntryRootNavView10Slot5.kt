package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

/**
 * Alert button whose only effect is to hide the alert.
 */
internal class EntryRootNavView10Slot5(
    private val coreDataModel: CoreDataListViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reused across recompositions while coreDataModel stays the same.
        val onClick = remember(coreDataModel) {
            {
                coreDataModel.showAlert.value = false
            }
        }
        TextButton(
            onClick = onClick,
            content = { Text(text = "Cancel") }
        )
    }
}
