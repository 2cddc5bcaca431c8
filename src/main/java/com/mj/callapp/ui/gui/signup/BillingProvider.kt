/*
 * Supplies the BillingManager lazily from Koin: the constructor only stores the lookup inputs, and
 * resolution happens on every invoke.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import billing.BillingManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BillingProvider : Function0<BillingManager> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): BillingManager {
        // Looks up in the global Koin instance; the parameters factory, if given, is handed to the
        // definition at resolution.
        return callbacks.getKoin().`get`(BillingManager::class, qualifier, parameters)
    }
}
