/*
 * Resolves VoicemailEnableSetterAltImpl from the Koin scope of a component on each invocation. It
 * works as a no-argument producer that returns Any.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.voicemail.VoicemailEnableSetterAltImpl
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class VoicemailEnableSetterAltImplScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The concrete VoicemailEnableSetterAltImpl class is passed to get, separate from the
     * VoicemailEnableSetterImpl lookup.
     */
    override operator fun invoke(): Any {
        // Koin's get throws when no definition matches instead of returning null, which fits the
        // non-null Any return type.
        return callbacks.getKoinScope().get(
            VoicemailEnableSetterAltImpl::class,
            qualifier,
            function
        )
    }
}
