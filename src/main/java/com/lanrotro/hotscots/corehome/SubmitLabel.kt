/*
 * Acts as a composable lambda that shows a one-line "Submit <facility>" label. It reads the shared
 * facility-type state during composition, so the label recomposes when that selection changes.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.domain.model.FacilityType
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily

internal class SubmitLabel(
  private val facilityType: MutableState<FacilityType>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // For example, a facility type whose displayName is "Barracks" gives "Submit Barracks"; a name
    // too long for one line is cut with an ellipsis instead of wrapping.
    Text(
      text = "Submit ${facilityType.value.displayName}",
      fontSize = 16.sp,
      fontWeight = FontWeight.Companion.Medium,
      fontFamily = gilroyFontFamily,
      overflow = TextOverflow.Companion.Ellipsis,
      maxLines = 1,
    )
  }

}
