/*
 * Adapts a lambda to a LiveData Observer, forwarding every value, null included.
 */
package com.mj.callapp.ui.gui.settings

import androidx.lifecycle.Observer

internal class ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
