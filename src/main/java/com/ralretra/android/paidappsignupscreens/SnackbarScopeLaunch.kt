/*
 * Shows a dismissible snackbar with the given message. run() returns at once, while the coroutine
 * it launches in the supplied scope first clears any visible snackbar and then suspends in
 * showSnackbar.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SnackbarScopeLaunch(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) {
    fun run() {
        scope.launch(CoroutineName("coSnackBar")) {
            // Replace any snackbar that is still visible.
            val oldSnackbarData: SnackbarData? = snackbarHostState.currentSnackbarData
            // showSnackbar waits until any snackbar already on screen is gone, so dismissing it
            // first lets the new message appear at once instead of queuing behind it.
            oldSnackbarData?.dismiss()
            snackbarHostState.showSnackbar(
                message = message,
                withDismissAction = true
            )
        }
    }
}
