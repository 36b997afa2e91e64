/*
 * Design-time preview of InstallationInfoCardView fed with mockInstallationModel and a fixed
 * location string.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.hotscots.domain.model.mockInstallationModel

@Composable
@Preview
fun InstallationInfoCardPreview() {
    // Both trailing callbacks are empty, so taps in the preview have no effect.
    InstallationInfoCardView(mockInstallationModel,
        "Fort Carson, North Carolina",
        {},
        {})
}
