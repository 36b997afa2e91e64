/*
 * Four donation size tiers, from small to mega, used by DonationModel.
 */
package com.lanrotro.hotscots.StoreManager

enum class DONATIONTYPE {
    small,medium,large,mega
}
