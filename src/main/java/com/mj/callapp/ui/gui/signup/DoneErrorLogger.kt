/*
 * Error callback that logs a fixed debug line and ignores the throwable.
 */
package com.mj.callapp.ui.gui.signup

import timber.log.Timber

object DoneErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        Timber.d("MJIap: State:DONE error")
    }
}
