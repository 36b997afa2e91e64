/*
 * Wraps showSheetIsHots as a no-argument function that always passes true.
 */
package com.lanrotro.hotscots.CoreProfile

class ManageHelpfulHotsShowSheet(private val showSheetIsHots: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        this.showSheetIsHots(true)
    }
}
