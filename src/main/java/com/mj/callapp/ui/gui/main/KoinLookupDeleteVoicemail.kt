/*
 * Acts as a supplier for DeleteVoicemailAtUseCase: invoking it queries the component's Koin scope
 * with the constructor's qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.voicemail.usecases.DeleteVoicemailAtUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupDeleteVoicemail(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DeleteVoicemailAtUseCase?> {
    /**
     * No result is stored, so repeated calls return whatever the Koin definition's scope yields
     * each time.
     */
    override fun invoke(): DeleteVoicemailAtUseCase = koinComponent.getKoinScope().get(
        DeleteVoicemailAtUseCase::class,
        qualifier,
        parameters
    )
}
