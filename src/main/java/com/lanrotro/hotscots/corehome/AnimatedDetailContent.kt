/*
 * Chooses the detail screen to show inside an animated visibility scope from the current value of
 * a shared type state. Every branch passes the same navigation controller, view model and view to
 * its screen.
 */
package com.lanrotro.hotscots.corehome

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lanrotro.hotscots.CoreGuardReserve.GuardReserveDetailView
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType

@Composable
fun AnimatedVisibilityScope.AnimatedDetailContent(
    navController: NavController,
    coreDataViewModel: CoreDataListViewModel,
    haptic: View,
    resolvedType: MutableState<HotsCotsType>
) {
    // Reading resolvedType.value here means that when another composable changes the state, this
    // function recomposes and swaps the screen. COTS maps to the barracks screen and HOTS maps to
    // the DFAC screen.
    when (resolvedType.value) {
        HotsCotsType.COTS -> {
            BarracksDetailView(
                navController,
                coreDataViewModel,
                haptic
            )
        }

        HotsCotsType.HOTS -> {
            DFACDetailView(
                navController,
                coreDataViewModel,
                haptic
            )
        }

        HotsCotsType.OTHER -> {
            OtherDetailView(
                navController,
                coreDataViewModel,
                haptic
            )
        }

        // The guard reserve screen comes from a different package than the other three, but it
        // takes the same arguments.
        HotsCotsType.GUARDRESERVE -> {
            GuardReserveDetailView(
                navController,
                coreDataViewModel,
                haptic
            )
        }
    }


}
