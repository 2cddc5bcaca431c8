/*
 * Supplies StorageRepository on demand by resolving it from the component's Koin scope with the
 * qualifier and parameters held in its fields.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import storage.StorageRepository
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinLookupStorage(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<StorageRepository?> {
    /**
     * A null qualifier picks the type's default definition.
     */
    override fun invoke(): StorageRepository = koinComponent.getKoinScope().get(
        StorageRepository::class,
        qualifier,
        parameters
    )
}
