/*
 * Produces the ChatMessagesViewModel for an activity through Koin. It combines the activity's
 * ViewModelStore, its creation extras or supplied ones, and the activity's Koin scope.
 */
package com.mj.callapp.ui.gui.chats.messages

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * The qualifier and parameter producer are forwarded to Koin. The extras producer, when given,
 * replaces the activity's default extras.
 */
class ViewModelFactoryProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<*>?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // Reading viewModelStore throws IllegalStateException if the activity is not yet attached
        // to its Application, so this runs only once the activity is attached.
        val vmStore = owner.viewModelStore
        // If no extras producer is given, the activity's default creation extras are used instead.
        val extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        // The key argument is null, so the default key is used. While the store lives, repeated
        // calls on the same activity return the instance already stored.
        return resolveViewModel(
            ChatMessagesViewModel::class, vmStore, null, extras,
            qualifier, scope, parametersProducer as ParametersDefinition?
        )
    }
}
