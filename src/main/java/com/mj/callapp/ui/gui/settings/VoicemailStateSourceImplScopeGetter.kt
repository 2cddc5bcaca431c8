/*
 * Looks up VoicemailStateSourceImpl in the Koin scope of the given ComponentCallbacks, using the
 * stored qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.voicemail.VoicemailStateSourceImpl
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class VoicemailStateSourceImplScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The class handed to get is the concrete VoicemailStateSourceImpl, not an interface type.
     */
    override operator fun invoke(): Any {
        // The lookup runs again on each invoke. The scope's definition decides whether the same
        // instance comes back each time.
        return callbacks.getKoinScope().get(VoicemailStateSourceImpl::class, qualifier, function)
    }
}
