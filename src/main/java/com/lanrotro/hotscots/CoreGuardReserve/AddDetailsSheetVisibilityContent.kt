/*
 * Shows the add-details bottom sheet and turns its callback into writes on two caller-owned
 * MutableState holders, one for sheet visibility and one for the moderation flag. A flagged result
 * also starts a snackbar in the supplied coroutine scope, and pressing its action reopens the
 * sheet.
 */
package com.lanrotro.hotscots.CoreGuardReserve

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.AddPostDetailsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddDetailsSheetVisibilityContent(
    private val coreDataModel: CoreDataListViewModel,
    private val scope: CoroutineScope,
    private val showAddDetailsSheet: MutableState<Boolean>,
    private val moderationFlagged: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        AddPostDetailsBottomSheet(coreDataModel) { show, flagged ->
            showAddDetailsSheet.value = show
            if (!flagged) {
                moderationFlagged.value = false
            } else {
                moderationFlagged.value = true
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed,
                // so it needs a coroutine; the sheet visibility from `show` has already been
                // applied by then.
                scope.launch {
                    when (snackbarHostState.showSnackbar(
                        message = "Your detail description has been flagged. Please update or remove.",
                        actionLabel = "Update"
                    )
                    ) {
                        SnackbarResult.ActionPerformed -> {
                            // This overrides whatever `show` set earlier, bringing the sheet back
                            // so the flagged text can be edited.
                            showAddDetailsSheet.value = true
                        }

                        // On dismissal the sheet and the flag stay as the callback left them.
                        SnackbarResult.Dismissed -> {

                        }
                    }
                }
            }
        }
    }
}
