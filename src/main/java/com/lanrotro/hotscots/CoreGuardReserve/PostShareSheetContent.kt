/*
 * Shows the post share bottom sheet for a guard reserve post once the view model holds an image to
 * share. The share model carries the post's id, report title and location, tagged with the guard
 * reserve type. Closing the sheet clears the caller's showPostShareSheet state.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.PostShareBottomSheet
import com.lanrotro.hotscots.domain.model.GuardReserveModel

import unnamed.ShareModel

internal class PostShareSheetContent(
    private val coreDataViewModel: CoreDataListViewModel,
    private val guardReserveDetail: GuardReserveModel,
    private val showPostShareSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // With no image to share, nothing is drawn.
        if (coreDataViewModel.postImageToShare != null) {
            val shareModel = ShareModel(
                guardReserveDetail.id,
                guardReserveDetail.reportTitle,
                guardReserveDetail.location,
                HotsCotsType.GUARDRESERVE,
            )
            PostShareBottomSheet(shareModel) {
                showPostShareSheet.value = false
            }
        }
    }
}
