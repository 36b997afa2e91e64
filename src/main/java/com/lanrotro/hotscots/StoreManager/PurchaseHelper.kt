/*
 * Sells consumable donations through Google Play Billing and reports each step as text in
 * statusText. billingSetup must be called first: a successful connection triggers queryProducts,
 * which fills _productDetails from the store. makePurchase looks up details there and launches the
 * store flow. The store then reports results to purchasesUpdatedListener, which hands each
 * purchase to completePurchase to be consumed.
 */
package com.lanrotro.hotscots.StoreManager

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Only each productId reaches the store; the store looks up its products by these ids, and the
 * price strings here are never compared with the store's prices.
 */
val donationItems = listOf(
    DonationModel(
        "Basic training donation",
        "small_donation_hc",
        "$0.99",
        DONATIONTYPE.small
    ),
    DonationModel(
        "Barracks manager donation",
        "medium_donation_hc",
        "$1.99",
        DONATIONTYPE.medium
    ),
    DonationModel(
        "Almost per diem donation",
        "large_donation_hc",
        "$3.49",
        DONATIONTYPE.large
    ),
    DonationModel(
        "Please don't use your GTCC donation",
        "mega_donation_hc",
        "$12.99",
        DONATIONTYPE.mega
    ),
)

/**
 * Donations through Google Play Billing: connects to the store, looks up the donationItems and
 * launches a purchase. A donation is a consumable, so each completed one is consumed at once.
 * Where no store answers, the connection fails and nothing can be bought.
 */
class PurchaseHelper(private val activity: Activity) {

    // Stays empty until the product query answers, so makePurchase called before then reports
    // "Store unavailable".
    private val _productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    private val _statusText = MutableStateFlow("Connecting to the store...")
    val statusText: StateFlow<String> = _statusText.asStateFlow()

    // A response of OK with a null purchase list falls through to the last branch and is reported
    // as a failure showing the debug message.
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { completePurchase(it) }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            _statusText.value = "Purchase canceled"
        } else {
            _statusText.value = "Purchase failed: ${billingResult.debugMessage}"
        }
    }

    // Pending purchases for one-time products are allowed, so a purchase may arrive here not yet
    // paid; completePurchase skips those.
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun billingSetup() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    _statusText.value = "Store connected"
                    queryProducts()
                } else {
                    _statusText.value = "Store unavailable"
                }
            }

            // Only the status changes here; nothing reconnects, so billingSetup has to be called
            // again to restore the connection.
            override fun onBillingServiceDisconnected() {
                _statusText.value = "Store unavailable"
            }
        })
    }

    private fun queryProducts() {
        val products = donationItems.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The response code is ignored, and whatever list comes back replaces the previous
        // details.
        billingClient.queryProductDetailsAsync(params) { _, details ->
            _productDetails.value = details
        }
    }

    /** Starts the store's purchase flow; without the store's product details nothing can be bought. */
    fun makePurchase(productId: String) {
        // An id with no matching store product is treated the same as a store that never answered.
        val details = _productDetails.value.firstOrNull { it.productId == productId }
        if (details == null) {
            _statusText.value = "Store unavailable"
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        // The returned result is not inspected; success, cancel and failure all reach the user
        // through purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun completePurchase(purchase: Purchase) {
        // Only purchased items are consumed; pending ones are left untouched and produce no status
        // change.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Consuming lets the same donation be bought again; if consumption fails, nothing is
        // logged and the status text stays as it was.
        billingClient.consumeAsync(consumeParams) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i("purchaseHelper", "donation ${purchase.products} completed")
                _statusText.value = "Thank you for your support!"
            }
        }
    }
}
