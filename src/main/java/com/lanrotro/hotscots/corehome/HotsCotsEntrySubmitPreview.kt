/*
 * Design-time preview of HotsCotEntrySubmitView for the COTS type, with 30dp padding on every
 * side.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType

@Composable
@Preview
fun HotsCotsEntrySubmitPreview() {
    // The empty lambda makes the final callback do nothing in the preview.
    HotsCotEntrySubmitView(
        PaddingValues(30.dp),
        HotsCotsType.COTS,
        {}
    )
}
