/*
 * Shows the welcome bottom sheet inside an AnimatedVisibilityScope and wires its dismissal to hide
 * the sheet and turn off onboarding. The caller owns showWelcomeScreen, which this class sets to
 * false when the sheet is dismissed.
 */
package com.lanrotro.hotscots.coreSettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.WelcomeScreenBottomSheet
import kotlinx.coroutines.runBlocking

class WelcomeContent(
    private val coreDataModel: CoreDataListViewModel,
    private val dataStoreVM: DataStoreViewModel,
    private val purchaseHelper: PurchaseHelper,
    private val showWelcomeScreen: MutableState<Boolean>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // remember keyed on dataStoreVM keeps one lambda across recompositions and rebuilds it
        // only if a different view model instance arrives.
        val onDismiss: () -> Unit = remember(dataStoreVM) {
            {
                showWelcomeScreen.value = false
                // The visibility flag is cleared first; the call then blocks until
                // disableOnboarding has finished persisting.
                runBlocking {
                    dataStoreVM.disableOnboarding()
                }
            }
        }

        WelcomeScreenBottomSheet(
            coreDataModel = coreDataModel,
            dataStoreVM = dataStoreVM,
            purchaseHelper = purchaseHelper,
            onDismiss = onDismiss // Pass the onDismiss callback
        )
    }
}
