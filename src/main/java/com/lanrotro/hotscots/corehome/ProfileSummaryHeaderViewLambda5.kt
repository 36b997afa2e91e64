/*
 * Renders UserProfileSummaryView with no user profile, the Air Force branch, a fixed base name and
 * the hosting view.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import com.lanrotro.hotscots.Data.Barracks.BranchOfService

// Sample Air Force profile header with no-op callbacks.
@Composable
fun ProfileSummaryHeaderViewLambda5() {
    val service = BranchOfService.AIR_FORCE
    // LocalView.current can only be read during composition, so the view is fetched here rather
    // than stored outside.
    UserProfileSummaryView(userBranch = service, installationStats = null, installation = "Fort Bragg", haptic = LocalView.current, alertAction = {}, installationClick = {}, updateInstallationAction = {}, updateBranchAction = {})
}
