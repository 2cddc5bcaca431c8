/*
 * Resolves VoicemailEnableSetterImpl from the Koin scope of a component whenever it is invoked. It
 * serves as a no-argument producer that the caller casts.
 */
package com.mj.callapp.ui.gui.settings

import android.content.ComponentCallbacks
import app.voicemail.VoicemailEnableSetterImpl
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class VoicemailEnableSetterImplScopeGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The result is returned as Any. Null qualifier and function reach get without any change.
     */
    override operator fun invoke(): Any {
        // The scope is fetched fresh on each call, so the lookup follows whatever scope the
        // callbacks object has at that moment.
        return callbacks.getKoinScope().get(
            VoicemailEnableSetterImpl::class,
            qualifier,
            function
        )
    }
}
