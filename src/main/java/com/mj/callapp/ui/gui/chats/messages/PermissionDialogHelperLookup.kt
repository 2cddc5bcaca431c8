/*
 * Fetches PermissionDialogHelper from Koin in the scope tied to the given Android component, once
 * per invocation.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.PermissionDialogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PermissionDialogHelperLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    /**
     * No result is stored, so repeated calls ask Koin again. An unmatched class and qualifier pair
     * makes Koin throw.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<Any?>(PermissionDialogHelper::class, qualifier, parameters as ParametersDefinition?)
}
