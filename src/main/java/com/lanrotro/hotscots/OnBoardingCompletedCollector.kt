/*
 * Turns each preferences snapshot into the welcome-screen flag and emits it to the wrapped Boolean
 * collector.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingCompletedCollector(
    private val downstream: FlowCollector<Boolean>,
    private val model: DataStoreViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        value[model.welcomeScreenKey].also {
            // A missing key is emitted as false.
            downstream.emit(it ?: false)
        }
    }
}
