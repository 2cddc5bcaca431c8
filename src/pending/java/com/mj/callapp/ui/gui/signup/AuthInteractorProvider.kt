/*
 * Deferred provider for AuthorizationInteractor: the constructor records the component, qualifier
 * and parameter factory, and each invoke performs a fresh Koin scope lookup with them.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.AuthorizationInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthInteractorProvider : Function0<AuthorizationInteractor> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): AuthorizationInteractor {
        // This is a scope lookup rather than getKoin, so a definition scoped to the component can
        // be found; an unresolvable type throws here.
        return callbacks.getKoinScope().`get`(AuthorizationInteractor::class, qualifier, parameters)
    }
}
