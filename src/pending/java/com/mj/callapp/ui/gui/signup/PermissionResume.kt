/*
 * Resumes the coroutine waiting for the permission result with the given text, at most once, and
 * then detaches the handler.
 */
package com.mj.callapp.ui.gui.signup

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/** Resume hook for the permission result. */
internal class PermissionResume(
    private val continuation: CancellableContinuation<String>,
    private val handler: LocationPermissionHandler
) : (String) -> Unit {
    override fun invoke(resultText: String) {
        // A resumed or cancelled continuation is left alone because resuming it again throws, and
        // the handler then stays registered.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(resultText))
            handler.unregister()
        }
    }
}
