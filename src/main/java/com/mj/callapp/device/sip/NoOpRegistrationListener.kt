package com.mj.callapp.device.sip

/**
 * Drops every command error, so use it only where failures need no handling.
 */
class NoOpRegistrationListener : CommandErrorListener.Stub() {
    override fun onCommandError(errorCode: Int, reasonId: Int) {
        // Command errors are ignored.
    }
}
