package com.lanrotro.hotscots.StoreManager

/**
 * Fixed list of four donation tiers, ordered small to mega; the prices are hard-coded strings, not
 * computed.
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
