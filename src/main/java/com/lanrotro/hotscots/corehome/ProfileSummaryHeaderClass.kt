/*
 * Holds a service branch and whether an installation should be shown.
 */
package com.lanrotro.hotscots.corehome

import com.lanrotro.hotscots.Data.Barracks.BranchOfService

data class ProfileSummaryHeaderClass(
    val branch: BranchOfService,
    val showInstallation: Boolean
)
