/*
 * Wraps Koin view-model resolution for ContactListViewModel in an object of function type () ->
 * ViewModel, so it can stand in for a view-model factory lambda. Each call reads the activity's
 * store, Koin scope and extras afresh instead of caching them.
 */
package com.mj.callapp.ui.gui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Resolves ContactListViewModel from Koin in the activity's view-model store.
@OptIn(KoinInternalApi::class)
class ContactListViewModelSupplier(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * extrasProducer, if non-null, is invoked on every call; a null producer falls back to the
     * activity's default creation extras, and parameters is passed on uncalled.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            ContactListViewModel::class,
            viewModelStore = activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
}
