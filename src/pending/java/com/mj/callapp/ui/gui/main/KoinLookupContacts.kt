/*
 * Fetches NumberLookupResult from the component's Koin scope each time it is called, passing the
 * captured qualifier and parameters to get.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.ui.gui.contacts.NumberLookupResult
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupContacts(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<NumberLookupResult?> {
    /**
     * get returns an instance or throws, so this never yields null.
     */
    override fun invoke(): NumberLookupResult = koinComponent.getKoinScope().get(
        NumberLookupResult::class,
        qualifier,
        parameters
    )
}
