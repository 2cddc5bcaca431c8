/*
 * Adapts an Rx completion Action to coroutines: running it resumes the stored continuation with
 * Unit.
 */
package com.mj.callapp.ui.gui.signup

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import io.reactivex.functions.Action

private class ResumeOnCompleteRunnable(private val continuation: Continuation<Unit>) : Action {
    override fun run() = continuation.resume(Unit)
}
