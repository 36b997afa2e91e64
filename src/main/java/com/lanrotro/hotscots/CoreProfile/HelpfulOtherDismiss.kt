/*
 * Adapts a show-sheet setter into row callbacks that close a sheet: both pass false, and
 * HelpfulOtherDismiss ignores the HomeFeedModel it receives.
 */
package com.lanrotro.hotscots.CoreProfile

import com.lanrotro.hotscots.domain.model.HomeFeedModel

class HelpfulOtherDismiss(
    private val showSheetIsOther: (Boolean) -> Unit
) : (HomeFeedModel) -> Unit {
    override fun invoke(p1: HomeFeedModel) {
        showSheetIsOther(false)
    }
}

/** Closes the liked-Hots sheet when a row is opened. */
class HelpfulHotDismiss(
    private val showSheetIsHots: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        showSheetIsHots(false)
    }
}
