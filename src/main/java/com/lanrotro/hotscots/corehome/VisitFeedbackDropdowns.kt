/*
 * Shows five yes/no feedback questions about a visit in one top-aligned column, pushing each
 * selected answer string into its own caller-owned MutableState. The states are written here but
 * never read, so the caller holds and uses the answers.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.lanrotro.hotscots.components.YesNoDropdown

@Composable
fun ColumnScope.VisitFeedbackDropdowns(
    visitAgain: MutableState<String>,
    firstVisit: MutableState<String>,
    wouldRecommend: MutableState<String>,
    staffFriendly: MutableState<String>,
    withinWalkingDistance: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Questions appear in call order, and each lambda only assigns, so the latest pick in a
        // dropdown replaces any earlier one.
        YesNoDropdown("Would you visit again?") { visitAgain.value = it }
        YesNoDropdown("First Visit?") { firstVisit.value = it }
        YesNoDropdown("Would you recommend?") { wouldRecommend.value = it }
        YesNoDropdown("Was staff friendly") { staffFriendly.value = it }
        YesNoDropdown("Within walking distance?") { withinWalkingDistance.value = it }
    }
}
