/*
 * Shows the donation bottom sheet and handles its dismissal. On dismiss, a coroutine is launched
 * to record the donation view as seen, and shouldShowDonationLaunchView is cleared so the sheet is
 * hidden.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.StoreManager.PurchaseHelper
import com.lanrotro.hotscots.components.DonationBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DonationSheetContent(
    private val purchaseHelper: PurchaseHelper,
    private val coroutineScope: CoroutineScope,
    private val dataStoreVM: DataStoreViewModel,
    private val shouldShowDonationLaunchView: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val onDismiss = remember(coroutineScope, dataStoreVM) {
            {
                // The write runs asynchronously in coroutineScope, so the flag on the next line is
                // cleared without waiting for it to finish.
                coroutineScope.launch { markDonationViewSeen(dataStoreVM) }
                shouldShowDonationLaunchView.value = false
            }
        }
        DonationBottomSheet(purchaseHelper, onDismiss)
    }
}
