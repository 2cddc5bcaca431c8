/*
 * Lazily obtains the AccountInteractor from Koin, resolving against the component's scope each
 * time the function is called.
 */
package com.mj.callapp.ui.gui.signup

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.AccountInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthUseCaseProvider : Function0<AccountInteractor> {
    val callbacks: ComponentCallbacks
    val qualifier: Qualifier?
    val parameters: (() -> ParametersHolder)?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    override fun invoke(): AccountInteractor {
        // A null qualifier means the unqualified definition. Resolution falls back to the root
        // scope when the component has no scope of its own.
        return callbacks.getKoinScope().`get`(AccountInteractor::class, qualifier, parameters)
    }
}
