/*
 * Builds the answer section of a dining-facility feedback form as a vertical list of labelled
 * dropdowns, one per survey question. The caller creates and keeps ten MutableState holders and
 * passes them in with a view model. Each dropdown's selection callback writes the chosen value
 * into its matching holder, so the caller reads the answers back from those same objects. Nothing
 * here reads the holders, so a question the user never touches keeps whatever initial value the
 * caller gave it. The only other outward call is the info button, which asks the view model to
 * show an explanatory dialog.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.DFACFromBarracks
import com.lanrotro.hotscots.components.DFACVariableDropdown
import com.lanrotro.hotscots.components.KioskStockDropDownView
import com.lanrotro.hotscots.components.YesNoDropdown
import com.lanrotro.hotscots.domain.model.KioskStockType
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

class DFACSubmitFormColumnContent(
    private val coreDataModel: CoreDataListViewModel,
    private val kioskStockLevel: MutableState<KioskStockType>,
    private val barracksDistance: MutableState<String>,
    private val hasShuttle: MutableState<String>,
    private val holidayCelebration: MutableState<String>,
    private val dfacHealthyOptions: MutableState<String>,
    private val enoughToEat: MutableState<String>,
    private val dfacPolice: MutableState<String>,
    private val foodVisuallyAppetizing: MutableState<String>,
    private val appropTemp: MutableState<String>,
    private val foodInedible: MutableState<String>
) {

    /**
     * Declared as a ColumnScope extension, so it can only be invoked from inside a parent Column's
     * content, for example with(form) { Content() }. It then nests its own Column with 10 dp
     * between every question.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the kiosk question gets a custom row, because it places an info icon beside its
            // label and puts its dropdown on the same line.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 10.dp)
            ) {
                Text(
                    "Kiosk Stock Level",
                    fontSize = 14.sp,
                    fontFamily = gilroyFontFamily,
                    fontWeight = FontWeight.Medium
                )

                // Tapping the icon hands the label and a four-level legend (Full, Medium, Low,
                // Empty) to the view model's dialog, so the meaning of each stock level is not
                // part of the dropdown itself.
                IconButton(
                    onClick = { coreDataModel.showAlertDialog(
                        "Kiosk Stock Level",
                        "Full: All meal options available\nMedium: Only able to pick from 4-5 categories\nLow: Only able to pick from 2-3 categories\nEmpty: Only able to pick from 0-1 categories",
                        false) },
                    content = {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = "kiosk stock level information",
                            tint = Color(0xFF000000)
                        )
                    }
                )
                // As the only weighted child of the Row, this spacer takes all leftover width
                // whatever its weight value, pushing the dropdown to the row's end edge.
                Spacer(Modifier.weight(0.1f))

                // Dropdown for Kiosk Stock Level
                KioskStockDropDownView {
                    // The dropdown reports a raw value that is converted to KioskStockType before
                    // storing. Every other question here stores its string exactly as received.
                    kioskStockLevel.value = KioskStockType.fromValue(it)
                }
            }

            // Dropdown for DFAC distance from the user's barracks
            DFACFromBarracks {
                // The distance is stored as the dropdown's string and is not parsed into a number.
                barracksDistance.value = it
            }
            // Dropdown for indicating if there is a shuttle
            YesNoDropdown("Has Shuttle") {
                hasShuttle.value = it
            }

            // Dropdown for indicating if this was a 'Holiday' or 'Celebration' meal
            YesNoDropdown("Was this a 'Holiday' or\n'Celebration' meal?") {
                holidayCelebration.value = it
            }

            // Dropdown for indicating if there are healthy options available
            DFACVariableDropdown("Are there \nhealthy options?") {
                dfacHealthyOptions.value = it
            }

            // Dropdown for indicating if the user felt that they got enough food
            DFACVariableDropdown("Do you feel you got enough to eat?") {
                enoughToEat.value = it
            }

            // Dropdown for indicating if the user was prevented from getting items or additional food
            YesNoDropdown("Were you prevented from getting\nany items or additional food?") {
                // The answer to this question is kept in dfacPolice, so a "yes" there records that
                // the user was blocked from getting food.
                dfacPolice.value = it
            }

            // Dropdown for indicating if the food was visually appetizing
            YesNoDropdown("Was the food visually appetizing?") {
                foodVisuallyAppetizing.value = it
            }

            // Dropdown for indicating if the food was the appropriate temperature
            YesNoDropdown("Was your food the\nappropriate temperature?") {
                appropTemp.value = it
            }

            // Dropdown for indicating if the food was inedible
            YesNoDropdown("Was your food inedible due to poor\ncooking or storage issues\n(Raw, Moldy, etc") {
                foodInedible.value = it
            }
        }
    }
}
