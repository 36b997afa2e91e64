/*
 * Describes one donation option; each instance gets a fresh random UUID unless one is passed.
 */
package com.lanrotro.hotscots.StoreManager

import java.util.UUID

data class DonationModel(
    val title: String,
    val productId: String,
    val amount: String,
    val type: DONATIONTYPE,
    val id: UUID = UUID.randomUUID()
)
