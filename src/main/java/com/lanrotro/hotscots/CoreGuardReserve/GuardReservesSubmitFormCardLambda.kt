/*
 * Wraps the reserve form's dropdown content in a Material3 Card, forwarding the caller's state
 * holders untouched, with the amenities field holding a set where the others hold one string.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * As an AnimatedVisibilityScope extension it can only be called inside an animated-visibility
 * content block.
 */
@Composable
fun AnimatedVisibilityScope.GuardReservesSubmitFormCardLambda(
    workingHVACDropDownState: MutableState<String>,
    moldDropDownState: MutableState<String>,
    pestIssuesDropDownState: MutableState<String>,
    officeSpaceDropDownState: MutableState<String>,
    latrineSpaceDropDownState: MutableState<String>,
    lodgingBilletingSpaceDropDownState: MutableState<String>,
    armoryAmenitiesDropDownState: MutableState<Set<String>>
){
    // The same MutableState objects pass through in order, so any content writes reach the caller.
    Card { GuardReservesSubmitFormCardContent(workingHVACDropDownState,moldDropDownState,pestIssuesDropDownState,
        officeSpaceDropDownState,latrineSpaceDropDownState,lodgingBilletingSpaceDropDownState,armoryAmenitiesDropDownState) }
}
