/*
 * Wraps a ProvisioningState collector and passes every emitted value straight through, suspending
 * until the wrapped collector returns.
 */
package com.mj.callapp.ui.gui.signup

import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorAdapter(
    private val collector: FlowCollector<ProvisioningState>
) : FlowCollector<ProvisioningState> {
    override suspend fun emit(value: ProvisioningState) {
        collector.emit(value)
    }
}
