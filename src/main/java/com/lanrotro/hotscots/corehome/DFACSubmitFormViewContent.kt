/*
 * Wraps the add-details bottom sheet and turns its close callback into caller-owned state. The
 * callback's visible value is copied into showAddDetailsSheet. A flagged result sets
 * moderationFlagged and shows a snackbar whose action reopens the sheet.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.AddPostDetailsBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DFACSubmitFormViewContent(
    private val coreDataModel: CoreDataListViewModel,
    private val scope: CoroutineScope,
    private val showAddDetailsSheet: MutableState<Boolean>,
    private val moderationFlagged: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
){
    @Composable
    fun AnimatedVisibilityScope.AddDetailsBottomSheet() {
        // The lambda is kept across recompositions and rebuilt only when a different scope is
        // passed; the captured states are not keys.
        val onBottomSheetDismiss = remember(scope) {
            { visible: Boolean, flagged: Boolean ->
                showAddDetailsSheet.value = visible
                if (flagged) {
                    moderationFlagged.value = true
                    // showSnackbar suspends until the snackbar closes, so it runs in a launched
                    // coroutine instead of inside the callback.
                    scope.launch {
                        when (snackbarHostState.showSnackbar(
                            message = "Your detail description has been flagged. Please update or remove.",
                            actionLabel = "Update"
                        )) {
                            SnackbarResult.ActionPerformed -> {
                                // Choosing Update reopens the sheet while moderationFlagged stays
                                // true.
                                showAddDetailsSheet.value = true
                            }
                            // Dismissing leaves the sheet closed and the flag set.
                            SnackbarResult.Dismissed -> {

                            }
                        }
                    }
                } else {
                    moderationFlagged.value = false
                }
            }
        }

        AddPostDetailsBottomSheet(coreDataModel) { visible, flagged -> onBottomSheetDismiss(visible, flagged) }
    }
}
