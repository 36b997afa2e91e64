/*
 * Shows a share bottom sheet for one housing post, built from the post's id, report title and
 * location and tagged as COTS. Dismissing the sheet sets the shared showPostShareSheet flag back
 * to false.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.PostShareBottomSheet
import com.lanrotro.hotscots.domain.model.QualityHousing

import unnamed.ShareModel

internal class PostShareSheetContent(
    private val coreDataViewModel: CoreDataListViewModel,
    private val qualityHousingDetails: QualityHousing,
    private val showPostShareSheet: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Nothing is composed while postImageToShare is null, even when the sheet flag is true.
        coreDataViewModel.postImageToShare?.let {
            // remember keeps the same dismiss lambda across recompositions, and ::invoke passes it
            // on as a function reference.
            PostShareBottomSheet(
                data = ShareModel(
                    qualityHousingDetails.id,
                    qualityHousingDetails.reportTitle,
                    qualityHousingDetails.location,
                    HotsCotsType.COTS
                ),
                onDismiss = remember {
                    { showPostShareSheet.value = false }
                }::invoke
            )
        }
    }
}
