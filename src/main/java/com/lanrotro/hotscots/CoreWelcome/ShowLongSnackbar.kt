package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel

/**
 * Shows a long-duration snackbar with a message from the [CoreDataListViewModel].
 *
 * @param state The [SnackbarHostState] used to display the snackbar.
 * @param model The [CoreDataListViewModel] containing the snackbar message.
 */
suspend fun showLongSnackbar(state: SnackbarHostState, model: CoreDataListViewModel) {
    // Suspends until the snackbar is dismissed or times out; the message is read once, when this
    // runs.
    state.showSnackbar(message = model.snackBarMessage.value, duration = SnackbarDuration.Long)
}
