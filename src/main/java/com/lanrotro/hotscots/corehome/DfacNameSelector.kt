/*
 * Shows a DFAC dropdown for the installation currently selected in the core data model. The picked
 * entry's string form is written into the caller's name state.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.DFACDropDown

@Composable
internal fun AnimatedVisibilityScope.DfacNameSelector(coreDataModel: CoreDataListViewModel, dfacName: MutableState<String>) {
    // When no base matches the stored raw value, nothing is drawn.
    MilitaryBaseLocation.findBaseByRawValue(coreDataModel.selectedInstallation.value)
        ?.let { base ->
            DFACDropDown(base, onDfacSelected = { dfac ->
                dfacName.value = dfac.toString()
            })
        }
}
