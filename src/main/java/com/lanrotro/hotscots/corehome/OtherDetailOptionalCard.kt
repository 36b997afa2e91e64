/*
 * Shows the optional card for an "other" facility report only while the animated target state is
 * true, and turns the card's alert requests into calls to the view model's alert dialog.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.OtherDataModel

@Composable
fun AnimatedContentScope.OtherDetailOptionalCard(
    targetState: Boolean,
    otherFacilityData: OtherDataModel,
    coreDataViewModel: CoreDataListViewModel,
) {
    // When targetState is false nothing is emitted, so the card leaves composition.
    if (targetState) {
        OptionalOtherCardView(otherFacilityData = otherFacilityData) { alertTitle, alertMSG ->
            coreDataViewModel.showAlertDialog(
                alertTitle,
                alertMSG,
                false,
            )
        }
    }
}
