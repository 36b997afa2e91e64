/*
 * Renders the add-post-details bottom sheet and handles its dismissal by writing the
 * sheet-visibility and moderation flags that the caller owns. When the sheet reports a moderated
 * description, a coroutine on the supplied scope shows a snackbar; tapping its action sets the
 * visibility state back to true, which reopens the sheet.
 */
package com.lanrotro.hotscots.corehome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.components.AddPostDetailsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddDetailsSheetContent(
  private val coreDataModel: CoreDataListViewModel,
  private val scope: CoroutineScope,
  private val showAddDetailsSheet: MutableState<Boolean>,
  private val moderationFlagged: MutableState<Boolean>,
  private val snackbarHostState: SnackbarHostState,
) {
  @Composable
  operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // Add Post Details Bottom Sheet
    AddPostDetailsBottomSheet(
      coreDataModel = coreDataModel,
      onDismiss = { showSheet: Boolean,
                          wasModerated: Boolean ->
        // update the sheet's visibility
        showAddDetailsSheet.value = showSheet
        if (wasModerated) {
          moderationFlagged.value = true
          // tell the user the description was flagged, with an option to reopen the sheet
          scope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // the sheet reopens only after the user responds.
            val result = snackbarHostState
              .showSnackbar(
                message = "Your detail description has been flagged. Please update or remove.",
                actionLabel = "Update",
              )
            when(result) {
              SnackbarResult.ActionPerformed -> {
                /* Update clicked */
                // reopen the details sheet
                showAddDetailsSheet.value = true
              }
              SnackbarResult.Dismissed -> {
                /* Dismissed */
              }
            }
          }
        } else {
          // Clearing the flag on an unmoderated close keeps an earlier flag from outliving a
          // corrected description.
          moderationFlagged.value = false
        }
      }
    )
  }
}
