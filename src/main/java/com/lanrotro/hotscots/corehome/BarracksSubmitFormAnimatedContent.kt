/*
 * Renders the add-details bottom sheet when the instance is invoked and turns the sheet's submit
 * callback into state changes. The sheet gets the shared view model and a lambda that passes each
 * (submitted, flagged) pair to onAddDetailsSubmit. That method writes the caller's visibility and
 * moderation-flag states and, for a flagged entry, shows a snackbar on the supplied scope.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.AddPostDetailsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
Animated section for the add details bottom sheet call. 
NOTE: The Core Data View Model is being passed in here.
*/
class BarracksSubmitFormAnimatedContent(
    private val coreDataModel: CoreDataListViewModel,
    private val scope: CoroutineScope,
    private val showAddDetailsSheetState: MutableState<Boolean>,
    private val moderationFlaggedState: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Start and end trace events are only emitted while a trace is running, bracketing the
        // sheet call.
        if (isTraceInProgress()) {
            traceEventStart(
                318688987,
                0,
                -1,
                "com.lanrotro.hotscots.corehome.BarracksSubmitFormView.<anonymous>.<anonymous> (BarracksSubmitForm.kt:227)"
            )
        }
        AddPostDetailsBottomSheet(
            coreDataModel,
            { submitted, flagged ->
                onAddDetailsSubmit(
                    scope = scope,
                    showState = showAddDetailsSheetState,
                    flaggedState = moderationFlaggedState,
                    snackbarState = snackbarHostState,
                    submitted = submitted,
                    flagged = flagged
                )
            }
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun onAddDetailsSubmit(
        scope: CoroutineScope,
        showState: MutableState<Boolean>,
        flaggedState: MutableState<Boolean>,
        snackbarState: SnackbarHostState,
        submitted: Boolean,
        flagged: Boolean
    ) {
        // Visibility copies the submitted flag directly; for example submitted=false with
        // flagged=true hides the sheet, sets the flag and shows the snackbar.
        showState.value = submitted
        if (flagged) {
            flaggedState.value = true
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so it
            // runs in a launched coroutine.
            scope.launch {
                val result = snackbarState.showSnackbar(
                    message = "Your detail description has been flagged. Please update or remove.",
                    actionLabel = "Update"
                )
                when (result) {
                    SnackbarResult.ActionPerformed -> {
                        // Tapping Update reopens the sheet so the flagged text can be edited.
                        showState.value = true
                    }
                    // A plain dismissal leaves the moderation flag set to true.
                    SnackbarResult.Dismissed -> Unit
                }
            }
        } else {
            // A submission that is not flagged clears any earlier flag.
            flaggedState.value = false
        }
    }
}
