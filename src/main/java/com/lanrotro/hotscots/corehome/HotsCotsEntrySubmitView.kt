/*
 * Shows a form for one facility review: a title plus the star ratings that fit the given
 * HotsCotsType, and gathers them into an EntrySubmitModel for continueAction. All input lives in
 * remembered state inside HotsCotEntrySubmitView. Each recomposition reads that state to pick
 * which rating rows to show and whether Continue is enabled. MealTypeChip keeps no state of its
 * own; it only reports taps, and the parent adds or removes that meal from its selection list. A
 * help dialog with text chosen by type opens and closes through a shared flag.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.R
import com.lanrotro.hotscots.Data.Barracks.HotsCotsType
import com.lanrotro.hotscots.components.AlertDialogProfile
import com.lanrotro.hotscots.components.ButtonText
import com.lanrotro.hotscots.domain.model.MealType
import com.lanrotro.hotscots.ui.theme.HotsCotsTheme
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import kotlinx.coroutines.runBlocking

/**
 * Every field starts at an empty title or zero stars, and zero means not yet rated. continueAction
 * runs only from the Continue button, which is enabled only when the enabled check passes.
 */
@Composable
fun HotsCotEntrySubmitView(
    padding: PaddingValues,
    submitType: HotsCotsType,
    continueAction: (model: EntrySubmitModel) -> Unit
) {
    // The remember calls take no keys, so each value lasts for as long as this call stays in the
    // composition, even if submitType changes.
    var title = remember { mutableStateOf("") }
    var cleanlinessRating = remember { mutableIntStateOf(0) }
    var safetyRating = remember { mutableIntStateOf(0) }
    var secureRating = remember { mutableIntStateOf(0) }
    var overallRating = remember { mutableIntStateOf(0) }
    // The Help button sets this flag and the dialog clears it, so the dialog is shown only while
    // it is true.
    var showHelp = remember { mutableStateOf(false) }
    var hotsOverallRating = remember { mutableIntStateOf(0) }
    var varietyRating = remember { mutableIntStateOf(0) }
    var breakfastRating = remember { mutableIntStateOf(0) }
    var lunchRating = remember { mutableIntStateOf(0) }
    var dinnerRating = remember { mutableIntStateOf(0) }
    // The selection is a read-only list that is replaced on every toggle. Assigning a new list is
    // what makes the state report a change and trigger recomposition.
    val selectedMealItems = remember {
        mutableStateOf(
            listOf<MealType>()
        )
    }

    // The text is picked from submitType once and kept. A later change of submitType for the same
    // call does not update it.
    val helpText = remember {
        mutableStateOf(
            when (submitType){
                HotsCotsType.HOTS -> "Welcome to your DFAC review! Start by entering a descriptive " +
                        "title that highlights your experience. Think of key details that stand " +
                        "out—was it the food quality, service, or atmosphere? Your title sets the " +
                        "tone for others to quickly understand your post!"
                HotsCotsType.COTS -> "Ready to review your barracks? Start with a clear and " +
                        "descriptive title that sums up your experience. Consider what stood out—was " +
                        "it the living conditions, cleanliness, or amenities? Your title will help " +
                        "others quickly grasp the essence of your review!"
                HotsCotsType.OTHER -> "Ready to start your review? First, select the facility you’re " +
                        "reviewing from the list. Whether it’s a gym, lactation room, or medical clinic, " +
                        "choosing the right facility helps ensure your feedback reaches the right audience!"
                HotsCotsType.GUARDRESERVE -> "Beginning your review of a Reserve Center or " +
                        "National Guard Armory? Start by adding a descriptive title that captures " +
                        "your experience. Think about the facility’s condition, accessibility, or " +
                        "available resources. Your title will help others quickly understand the focus " +
                        "of your review!"
            }
        )
    }

    // Continue is enabled once the title and the ratings required for this type are filled in
    val enabled = when (submitType) {
        HotsCotsType.COTS -> title.value.isNotEmpty() &&
                overallRating.intValue != 0 && safetyRating.intValue != 0 && secureRating.intValue != 0
        HotsCotsType.GUARDRESERVE -> title.value.isNotEmpty() &&
                overallRating.intValue != 0 && safetyRating.intValue != 0 && cleanlinessRating.intValue != 0
        // OTHER needs only a title because no rating rows are shown for it. In the HOTS branch
        // below, a title "Chow", overall 4 and variety 3 still leave Continue disabled until at
        // least one meal chip is selected. The per-meal ratings are never required.
        HotsCotsType.OTHER -> title.value.isNotEmpty()
        else -> title.value.isNotEmpty() &&
                hotsOverallRating.intValue != 0 && varietyRating.intValue != 0 && selectedMealItems.value.isNotEmpty()
    }

    // The caller's padding, for example from a Scaffold, is applied around the whole form.
    Column(modifier = Modifier.padding(padding)) {
        if (showHelp.value) {
            // Dismissing and confirming both just clear showHelp, so the dialog leaves the
            // composition on the next recomposition.
            AlertDialogProfile(
                onDismissRequest = {
                   showHelp.value = false
                },
                onConfirmation = {
                   runBlocking { showHelp.value = false }
                },
                dialogTitle = "Help",
                dialogText = helpText.value
            )
        }
        Text(
            text = "Enter a title for \nyour post",
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFontFamily
        )
        // This spacer and the one below the form have the same weight, so they split the leftover
        // column height evenly and the form sits midway between the header and the buttons.
        Spacer(modifier = Modifier.weight(0.4f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Each keystroke writes to title, and that recomposes both this field and the
                // enabled check.
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { title.value = it },
                    textStyle = MaterialTheme.typography.headlineSmall,
                    label = { Text("Title") }
                )
                // At most one of the three type blocks is shown. GUARDRESERVE and COTS share
                // safetyRating and overallRating, but they never appear on screen together.
                if (submitType == HotsCotsType.GUARDRESERVE) {
                    StarRating(
                        "Safety",
                        selectedStars = safetyRating.intValue,
                        false
                    ) {
                        // The lambda gets the star count that StarRating reports and stores it.
                        // The new value then flows back in through selectedStars.
                        safetyRating.intValue = it
                    }
                    StarRating(
                        "Cleanliness",
                        selectedStars = cleanlinessRating.intValue,
                        false
                    ) {
                        cleanlinessRating.intValue = it
                    }
                    StarRating(
                        "Overall",
                        selectedStars = overallRating.intValue,
                        false
                    ) {
                        overallRating.intValue = it
                    }
                }
                if (submitType == HotsCotsType.COTS) {
                    StarRating(
                        "Safety",
                        selectedStars = safetyRating.intValue,
                        false
                    ) {
                        safetyRating.intValue = it
                    }
                    StarRating(
                        "Secure",
                        selectedStars = secureRating.intValue,
                        false
                    ) {
                        secureRating.intValue = it
                    }
                    StarRating(
                        "Overall",
                        selectedStars = overallRating.intValue,
                        false
                    ) {
                        overallRating.intValue = it
                    }
                }
                if (submitType == HotsCotsType.HOTS) {
                    LazyRow(
                        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // NA is filtered out, so it can never be picked as a chip or land in
                        // selectedMealItems.
                        val mealTypes = MealType.entries.filter { it != MealType.NA }
                        // The index is ignored. Each chip gets the current selection so it can
                        // draw its selected look.
                        itemsIndexed(mealTypes) { _, meal ->
                            MealTypeChip(
                                meal = meal,
                                selectedMealTypes = selectedMealItems.value
                            ) { selected ->
                                selectedMealItems.value = if (selectedMealItems.value.contains(selected)) {
                                    // Tapping a chip that is already selected removes it, so its
                                    // rating row below slides out.
                                    selectedMealItems.value - selected
                                } else {
                                    // Tapping an unselected chip adds it. Because the removal
                                    // branch runs first for a selected meal, the list never holds
                                    // the same meal twice.
                                    selectedMealItems.value + selected
                                }
                            }
                        }
                    }
                    // Hiding a meal's row does not reset its rating. If you select breakfast, rate
                    // it 4 and then deselect it, breakfastRating still holds 4 and that value goes
                    // into the model.
                    val showBreakFastRating = selectedMealItems.value.contains(MealType.BREAKFAST)
                    AnimatedVisibility(showBreakFastRating) {
                        StarRating(
                            "Breakfast",
                            selectedStars = breakfastRating.intValue,
                            false
                        ) {
                            breakfastRating.intValue = it
                        }
                    }
                    AnimatedVisibility(selectedMealItems.value.contains(MealType.LUNCH)) {
                        StarRating(
                            "Lunch",
                            selectedStars = lunchRating.intValue,
                            false
                        ) {
                            lunchRating.intValue = it
                        }
                    }
                    AnimatedVisibility(selectedMealItems.value.contains(MealType.DINNER)) {
                        StarRating(
                            "Dinner",
                            selectedStars = dinnerRating.intValue,
                            false
                        ) {
                            dinnerRating.intValue = it
                        }
                    }
                    // This overall rating and the variety rating below are the two ratings the
                    // HOTS branch of the enabled check requires.
                    StarRating(
                        "Overall",
                        selectedStars = hotsOverallRating.intValue,
                        false
                    ) {
                        hotsOverallRating.intValue = it
                    }
                    StarRating(
                        "Variety of Food Options available",
                        selectedStars = varietyRating.intValue,
                        false
                    ) {
                        varietyRating.intValue = it
                    }

                }
            }
        }
        // This spacer pairs with the one above the form to keep it vertically centred.
        Spacer(modifier = Modifier.weight(0.4f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The model always carries every field whatever the type. Ratings for sections that
            // were never shown stay 0.
            Button(
                onClick = { continueAction(
                    EntrySubmitModel(
                        title = title.value,
                        safetyRating = safetyRating.intValue,
                        secureRating = secureRating.intValue,
                        overallRating = overallRating.intValue,
                        dfacCleanlinessRating = hotsOverallRating.intValue,
                        varietyRating = varietyRating.intValue,
                        breakfastRating = breakfastRating.intValue,
                        lunchRating = lunchRating.intValue,
                        dinnerRating = dinnerRating.intValue,
                        cleanliness = cleanlinessRating.intValue
                    )
                ) },
                modifier = Modifier
                    .width(250.dp)
                    .height(75.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth(),
                enabled = enabled
            ) {
                ButtonText("Continue")
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Help only sets the flag. The dialog itself is drawn at the top of the column on the
            // next recomposition.
            OutlinedButton(
                onClick = { showHelp.value = true },
                modifier = Modifier
                    .width(250.dp)
                    .height(75.dp)
                    .padding(bottom = 20.dp)
                    .fillMaxWidth()
            ) {
                HelpButtonLabel()
            }
        }

    }

}

/**
 * Draws one tappable meal label and looks up its selected state in selectedMealTypes. The chip
 * holds no state; a tap hands the meal to onMealTypeSelected, and the caller decides whether to
 * add or remove it. A selected chip is filled with the HotsBadge color and has no border. An
 * unselected chip is transparent with a 1 dp border in that same color.
 */
@Composable
fun MealTypeChip(
    meal: MealType,
    selectedMealTypes: List<MealType>,
    onMealTypeSelected: (MealType) -> Unit
) {
    // Matching is by list membership, so the chip looks selected whenever the caller's list
    // contains this meal.
    val isSelected = selectedMealTypes.contains(meal)
    Surface(
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable { onMealTypeSelected(meal) },
        shape = RoundedCornerShape(8.dp),
        color = if (isSelected) colorResource(R.color.HotsBadge) else Color.Transparent,
        border = if (!isSelected) BorderStroke(
            1.dp,
            colorResource(R.color.HotsBadge)
        ) else null
    ) {
        // The label shows the meal's value property, not its enum name.
        Text(
            text = meal.value,
            modifier = Modifier.padding(
                horizontal = 18.dp,
                vertical = 7.dp
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroyFontFamily
        )
    }
}

/**
 * Previews the HOTS layout with no padding and a continue action that does nothing, so meal chips
 * and their rating rows can be checked without a caller.
 */
@Preview
@Composable
fun HotsCotEntrySubmitViewPreview() {
    HotsCotsTheme {
        HotsCotEntrySubmitView(
            padding = PaddingValues(),
            submitType = HotsCotsType.HOTS
        ) {  }

    }
}
