/*
 * Fetches the IapStore from the root Koin container when invoked, keyed by type and the optional
 * qualifier.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import billing.IapStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchaseStoreProvider : Function0<IapStore> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): IapStore {
        // Nothing is cached here; whether the same instance comes back depends on how the IapStore
        // definition is declared.
        return callbacks.getKoin().`get`(IapStore::class, qualifier, parameters)
    }
}
