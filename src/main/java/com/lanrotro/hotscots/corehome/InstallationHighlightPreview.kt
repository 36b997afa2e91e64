/*
 * Design-time preview of InstallationHighlightCardView built from mockInstallationHighlightModel.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.hotscots.domain.model.mockInstallationHighlightModel

@Composable
@Preview
fun InstallationHighlightPreview() {
    // The first argument is a fixed identifier string, and the empty trailing callback means
    // interactions do nothing.
    InstallationHighlightCardView("03A8E852-E201-41B8-AEF6-28A5E2AC64B4_llkkmyp",
        mockInstallationHighlightModel,
        {})
}
