/*
 * Renders the Dfac card only while visible is true; when the card asks for an alert, its title and
 * message go to the view model's showAlertDialog with false.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.QualityDfac

@Composable
fun AnimatedContentScope.DfacContentCard(
    visible: Boolean,
    qualityDfacDetails: QualityDfac,
    coreDataViewModel: CoreDataListViewModel
) {
    if (visible) {
        OptionalDfacCardView(qualityDfacDetails) { title, message ->
            coreDataViewModel.showAlertDialog(title, message, false)
        }
    }
}
