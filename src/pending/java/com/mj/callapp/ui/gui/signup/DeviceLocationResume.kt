/*
 * Resumes the coroutine waiting for the device-location result with the given text, at most once,
 * then detaches the handler.
 */
package com.mj.callapp.ui.gui.signup

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/** Resume hook for the device-location result. */
internal class DeviceLocationResume(
    private val continuation: CancellableContinuation<String>,
    private val handler: LocationPermissionHandler
) : (String) -> Unit {
    override fun invoke(resultText: String) {
        // Skipped once the continuation is resumed or cancelled, since a second resume throws;
        // unregister is skipped in that case too.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(resultText))
            handler.unregister()
        }
    }
}
