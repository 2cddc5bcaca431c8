/*
 * Hands out RefreshTokenUseCase on demand, resolving it through the component's Koin scope with
 * the stored qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import app.account.RefreshTokenUseCase
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupRefreshToken(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RefreshTokenUseCase?> {
    /**
     * The parameters lambda, if given, is passed to Koin on each call rather than evaluated once
     * here.
     */
    override fun invoke(): RefreshTokenUseCase = koinComponent.getKoinScope().get(
        RefreshTokenUseCase::class,
        qualifier,
        parameters
    )
}
