package com.lanrotro.hotscots.corehome

/** Which sheet an alert on the barracks detail screen leads to once it is confirmed. */
sealed interface ShowSheetContent {
    data object PRICHECKIN : ShowSheetContent
    data object PRICHECKOUT : ShowSheetContent
    data object LINKTOCOTS : ShowSheetContent
    data object PRISHARE : ShowSheetContent
}

/** The request a confirmed check-in, check-out or link-to-cots alert starts. */
object PRIRequest {
    enum class PIRRequest { SEARCH }
}
