/*
 * Shows the post share bottom sheet for an "other" report, but only once the view model holds an
 * image to share. The report's fields are packed into a ShareModel typed as OTHER, and dismissing
 * the sheet clears the caller's showPostShareSheet flag.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.PostShareBottomSheet
import com.lanrotro.hotscots.domain.model.OtherDataModel

import unnamed.ShareModel

@Composable
fun AnimatedVisibilityScope.OtherDetailPostShareSheet(
    coreDataViewModel: CoreDataListViewModel,
    otherFacilityData: OtherDataModel,
    showPostShareSheet: MutableState<Boolean>,
) {
    // A null postImageToShare means no sheet, even if the caller asked for one.
    if (coreDataViewModel.postImageToShare != null) {
        // reportTitle becomes the share title and location becomes the installation.
        val shareModel =
            ShareModel(
                id = otherFacilityData.id,
                title = otherFacilityData.reportTitle,
                installation = otherFacilityData.location,
                type = HotsCotsType.OTHER,
            )
        // This composable never reads showPostShareSheet; it only lowers it on dismiss.
        PostShareBottomSheet(data = shareModel) {
            showPostShareSheet.value = false
        }
    }
}
