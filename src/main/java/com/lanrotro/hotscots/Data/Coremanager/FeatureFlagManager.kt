/*
 * Reads the feature-flag list and stores per-flag results through a DataStoreViewModel built from
 * the given context. shouldShowGiveAwaySheet checks the giveaway flag, blocks to read whether the
 * prompt was already seen, and on a first showing queues a write that marks it seen.
 * updateEnableTableMigrationV2 stores one boolean without waiting. Both writes are launched on one
 * shared main-thread scope.
 */
package com.lanrotro.hotscots.Data.Coremanager

import android.content.Context
import android.util.Log
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.FeatureNameType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FeatureFlagManager(private val context: Context) {

    internal val dataStoreVM = DataStoreViewModel(context)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; nothing in this class
     * cancels it, so it lasts as long as the manager.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main) // Scope to launch coroutines

    /**
     * Returns before the seen flag is stored, because launch on Dispatchers.Main only queues the
     * work.
     */
    fun hasSeenGiveAway() {
        scope.launch {
            dataStoreVM.hasSeenGiveAway()
        }
    }

    /**
     * Example: with the flag enabled and not yet seen, this returns true and queues the seen
     * write, so later calls return false once that write lands.
     */
    @Throws(InterruptedException::class)
    fun shouldShowGiveAwaySheet(featureFlags: List<FeatureFlagModel>?): Boolean {
        Log.d("FFManager", "checking for giveAway $featureFlags")
        val giveawayPromptFeature =
            featureFlags?.find { FeatureNameType.fromValue(it.featureName) == FeatureNameType.GIVEAWAYPROMPT }
        val enabled = giveawayPromptFeature?.isEnabled ?: false
        Log.d("FFManager", "checking for giveAway $enabled")

        if (!enabled) {
            Log.d("FFManager", "giveaway feature is disabled - returning false")
            return false
        }

        return runBlocking {
            val hasSeenRequested = dataStoreVM.getSeenGiveAway()

            Log.d("FFManager", "$hasSeenRequested")

            if (enabled) {
                val hasSeen = dataStoreVM.getSeenGiveAway()
                if (!hasSeen) {
                    Log.d("FFManager", "giveaway feature is enabled, but has not seen it.")
                    // Not awaited, so true is returned before the write completes.
                    hasSeenGiveAway()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Matches the raw name string rather than going through FeatureNameType.
     */
    fun updateEnableTableMigrationV2(featureFlags: List<FeatureFlagModel>?) {
        scope.launch {
            // A null list stores false. A list with no "tableMigrationV2" entry also stores
            // false.
            val enabled = featureFlags?.firstOrNull { it.featureName == "tableMigrationV2" }
                ?.isEnabled ?: false
            dataStoreVM.updateEnableTableMigrationV2(enabled)
        }
    }

}
