/*
 * Places the DFAC form content in a full-width elevated card inside a vertically padded row. The
 * core data model and all ten MutableState holders are passed unchanged, in parameter order, to
 * DFACSubmitFormColumnContent. Its Content() is then called inside the card's content slot. The
 * caller therefore keeps ownership of every field's state, and this function adds only layout and
 * colour.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.domain.model.KioskStockType

@Composable
internal fun AnimatedVisibilityScope.DfacSubmitFormCard(
    coreDataModel: CoreDataListViewModel,
    kioskStockLevel: MutableState<KioskStockType>,
    barracksDistance: MutableState<String>,
    hasShuttle: MutableState<String>,
    holidayCelebration: MutableState<String>,
    dfacHealthyOptions: MutableState<String>,
    enoughToEat: MutableState<String>,
    dfacPolice: MutableState<String>,
    foodVisuallyAppetizing: MutableState<String>,
    appropTemp: MutableState<String>,
    foodInedible: MutableState<String>
) {

    // Horizontal padding is zero, so the card can span the full width while only 15 dp separates
    // it above and below.
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dark check reads the system setting rather than the app theme, so a dark app theme
        // on a light system still gets the theme surface colour.
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                // Dark navy container in dark theme, theme surface otherwise
                containerColor = if (isSystemInDarkTheme()) Color(0xFF192435) else MaterialTheme.colorScheme.surface
            ),
            content = {

                with(DFACSubmitFormColumnContent(
                    coreDataModel, kioskStockLevel, barracksDistance,
                    hasShuttle, holidayCelebration, dfacHealthyOptions, enoughToEat,
                    dfacPolice, foodVisuallyAppetizing, appropTemp, foodInedible
                )) { Content() }

            }
        )
    }
}
