/*
 * Navigation destination that shows DonationView, passing along the PurchaseHelper captured at
 * construction, so every composition of invoke reuses that same helper instance rather than
 * creating a new one.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lanrotro.hotscots.StoreManager.DonationView
import com.lanrotro.hotscots.StoreManager.PurchaseHelper

internal class EntryRootNavViewDonation(
    private val purchaseHelper: PurchaseHelper
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        DonationView(
            purchaseHelper = purchaseHelper,
            onDismiss = {}
        )
    }
}
