/*
 * Fetches DeleteAllMessagesUseCase from the component's Koin scope whenever called, forwarding the
 * stored qualifier and parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import message.usecase.DeleteAllMessagesUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupDeleteMessages(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DeleteAllMessagesUseCase?> {
    /**
     * Null parameters mean no injection parameters reach the definition; a missing definition
     * makes get throw rather than return null.
     */
    override fun invoke(): DeleteAllMessagesUseCase = koinComponent.getKoinScope().get(
        DeleteAllMessagesUseCase::class,
        qualifier,
        parameters
    )
}
