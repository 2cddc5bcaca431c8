/*
 * Defers the lookup of PullAllRemoteContacts until invoked, then takes it from the component's
 * Koin scope using the qualifier and parameters passed in.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import contacts.usecase.PullAllRemoteContacts
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupPullContacts(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PullAllRemoteContacts?> {
    /**
     * The scope is read from the component at call time, not saved.
     */
    override fun invoke(): PullAllRemoteContacts = koinComponent.getKoinScope().get(
        PullAllRemoteContacts::class,
        qualifier,
        parameters
    )
}
