/*
 * A Boolean flow of the welcome-screen flag, read from an upstream flow of preferences.
 */
package com.lanrotro.hotscots

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingCompletedFlow(
    private val upstream: Flow<Preferences>,
    private val model: DataStoreViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call collects the upstream flow again through a new collector, so values arrive
        // only while collecting.
        upstream.collect(OnBoardingCompletedCollector(collector, model))
    }
}
