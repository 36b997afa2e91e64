/*
 * Shows the notification bottom sheet, passing it the core data and DataStore view models. When
 * the sheet dismisses, showNotificationPrompt is set to false to hide it.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.components.NotificationBottomSheet

internal class NotificationSheetContent(
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val showNotificationPrompt: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // remember has no keys, so the same closure and its captured flag are kept while this
        // composable stays in the composition.
        val onDismiss = remember {
            {
                showNotificationPrompt.value = false
            }
        }
        NotificationBottomSheet(coreDataModel, dataStoreVM, onDismiss)
    }
}
