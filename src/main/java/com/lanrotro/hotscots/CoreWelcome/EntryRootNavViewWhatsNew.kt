/*
 * Not a composable: a suspend call that must run inside a coroutine and calls
 * dataStoreVM.updateWhatsNew once per invoke.
 */
package com.lanrotro.hotscots.CoreWelcome

import com.lanrotro.hotscots.DataStoreViewModel
import kotlinx.coroutines.CoroutineScope

internal class EntryRootNavViewWhatsNew(
    private val dataStoreVM: DataStoreViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dataStoreVM.updateWhatsNew()
    }
}
