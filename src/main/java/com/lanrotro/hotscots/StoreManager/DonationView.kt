/*
 * Donation panel: billing setup starts when the panel is shown, each donation becomes a full-width
 * button, and purchaseHelper's status message appears under the buttons as it changes.
 */
package com.lanrotro.hotscots.StoreManager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

/**
 * Lists the four donations with their prices; tapping one starts its purchase through
 * purchaseHelper. "Ok" and "Next Time" both close the view.
 */
@Composable
fun DonationView(purchaseHelper: PurchaseHelper, onDismiss: () -> Unit) {
    // collectAsState with no initial value reads a StateFlow, so each new status message from the
    // helper recomposes the status line.
    val statusText by purchaseHelper.statusText.collectAsState()

    // Keyed on purchaseHelper, so setup runs when the panel enters composition and runs again only
    // if a different helper is passed, not on every recomposition.
    LaunchedEffect(purchaseHelper) { purchaseHelper.billingSetup() }

    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Support Hots & Cots",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFontFamily
        )
        // Each item supplies the product ID that is sent to makePurchase, plus the title and
        // amount shown on its button.
        donationItems.forEach { item ->
            Button(
                onClick = { purchaseHelper.makePurchase(item.productId) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "${item.title} ${item.amount}", fontFamily = gilroyFontFamily)
            }
        }
        // An empty status still takes up a Text slot but draws nothing.
        Text(text = statusText, fontFamily = gilroyFontFamily)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons call the same onDismiss; only their content differs.
            OutlinedButton(onClick = onDismiss, content = nextTimeButtonContent)
            Button(onClick = onDismiss, content = okButtonContent)
        }
    }
}
