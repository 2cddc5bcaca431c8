package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Utility function for displaying the Snackbar message specified in input, with any previous
 * Snackbar message removed.
 * @param scope The coroutine scope for running the action
 * @param snackbarHostState The host state used to display the message
 * @param message The string message to display
 */
internal fun launchSnackbarMessage(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) {
    // Launched because showSnackbar suspends until the message is dismissed.
    scope.launch(
        CoroutineName("coSnackBar")
    ) {
        // showSnackbar waits behind a snackbar already showing, so the current one is dismissed
        // first and the new message shows at once.
        snackbarHostState.currentSnackbarData?.dismiss()
        snackbarHostState.showSnackbar(
            message = message,
            withDismissAction = true
        )
    }
}
