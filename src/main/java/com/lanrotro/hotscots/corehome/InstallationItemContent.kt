/*
 * Draws one lazy-list row as a clickable elevated card for the installation at a given index.
 * Invoke casts the list entry to InstallationModel, takes card colors and the modifier from the
 * Material theme, and keeps one click handler across recompositions. It then passes the model and
 * the image the view model returns for its location to InstallationCardView.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.InstallationModel

private class InstallationItemContent(
    private val items: List<Any>,
    private val haptic: HapticFeedback,
    private val coreDataViewModel: CoreDataListViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A non-InstallationModel entry throws ClassCastException, and an out-of-range index
        // throws IndexOutOfBoundsException.
        val model = items[index] as InstallationModel
        val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        // The background comes before the padding, so it fills the 10dp padding too, while the
        // clickable added later covers only the inner area.
        val modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(10.dp)
        // Keyed on all four inputs, so the handler is rebuilt only when one of them changes.
        val onClick = remember(haptic, coreDataViewModel, model, navController) {
            InstallationsViewSelectInstallation(haptic, coreDataViewModel, model, navController)
        }
        ElevatedCard(
            modifier = modifier.clickable(onClick = onClick),
            colors = colors,
        ) {
            // The image lookup runs on every recomposition because it is not remembered.
            InstallationCardView(
                model,
                coreDataViewModel.getInstallationImage(model.location),
            )
        }
    }
}
