/*
 * Supplies TrackCredentialsPresenceUseCase on demand by asking the component's Koin scope for it
 * with the qualifier and parameters held in its fields.
 */
package com.mj.callapp.ui.gui.main

import app.account.TrackCredentialsPresenceUseCase
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupCredentials(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TrackCredentialsPresenceUseCase?> {
    /**
     * Resolution happens at call time, so the definition only needs to exist when this runs.
     */
    override fun invoke(): TrackCredentialsPresenceUseCase = koinComponent.getKoinScope().get(
        TrackCredentialsPresenceUseCase::class,
        qualifier,
        parameters
    )
}
