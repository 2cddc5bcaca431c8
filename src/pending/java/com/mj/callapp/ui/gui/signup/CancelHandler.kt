package com.mj.callapp.ui.gui.signup

/** Cancellation hook: unregisters the location delegate. */
internal class CancelHandler(
    private val handler: LocationPermissionHandler
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored: the delegate is unregistered the same way on error and on plain
     * cancellation.
     */
    override fun invoke(e: Throwable?) {
        handler.unregister()
    }
}
