/*
 * Adapts a plain lambda into a LiveData Observer whose equality and hash depend only on the
 * wrapped function.
 */
package com.mj.callapp.ui.gui.chats.messages

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Only objects that are both an Observer and a FunctionAdapter can be equal. Two wrappers
     * around the same function compare equal, so equality-based lookups treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Derived from the same delegate that equals compares, which keeps hashCode consistent with
     * equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
