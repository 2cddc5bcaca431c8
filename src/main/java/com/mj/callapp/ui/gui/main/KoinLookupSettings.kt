/*
 * Resolves a PaymentRequestBody from the component's Koin scope whenever invoked, using the
 * qualifier and parameters it was built with.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.data.authorization.service.pojo.PaymentRequestBody
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupSettings(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PaymentRequestBody?> {
    /**
     * Each call performs a fresh lookup; whether the same instance comes back depends on the Koin
     * definition.
     */
    override fun invoke(): PaymentRequestBody = koinComponent.getKoinScope().get(
        PaymentRequestBody::class,
        qualifier,
        parameters
    )
}
