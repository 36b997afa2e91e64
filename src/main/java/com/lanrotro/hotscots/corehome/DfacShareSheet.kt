/*
 * Shows the share bottom sheet for a Dfac post, built from its id, title and location tagged as
 * HOTS; dismissing it clears the caller's showPostShareSheet flag.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.PostShareBottomSheet
import com.lanrotro.hotscots.domain.model.QualityDfac

import unnamed.ShareModel

@Composable
fun AnimatedVisibilityScope.DfacShareSheet(
    coreDataViewModel: CoreDataListViewModel,
    qualityDfacDetails: QualityDfac,
    showPostShareSheet: MutableState<Boolean>
) {
    val postImageToShare = coreDataViewModel.postImageToShare
    // While postImageToShare is null nothing is drawn, so the sheet waits for the view model to
    // supply an image.
    if (postImageToShare != null) {
        val shareModel = ShareModel(
            qualityDfacDetails.id,
            qualityDfacDetails.dfacTitle,
            qualityDfacDetails.location,
            HotsCotsType.HOTS
        )
        PostShareBottomSheet(
            data = shareModel,
            onDismiss = { showPostShareSheet.value = false }
        )
    }
}
