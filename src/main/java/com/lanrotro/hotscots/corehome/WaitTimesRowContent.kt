/*
 * Shows a "*Wait Times" label with a dropdown beside it, and writes each dropdown choice into a
 * MutableState that the caller passes in and owns. The row never reads that state back, so the
 * caller observes it to get the choice.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.components.WaitTimeDropDown
import com.lanrotro.hotscots.domain.model.WaitTimeTypes
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

internal class WaitTimesRowContent(
    private val waitTimes: MutableState<WaitTimeTypes>,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "*Wait Times",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gilroyFontFamily
            )
            // As the only weighted child in the Row, this spacer takes all leftover width whatever
            // its weight value, which pushes the dropdown to the row's end.
            Spacer(modifier = Modifier.weight(0.1f))
            // Assigning the state makes Compose recompose whatever reads it.
            WaitTimeDropDown(
                onSelect = { newTime ->
                    waitTimes.value = newTime
                }
            )
        }
    }
}
