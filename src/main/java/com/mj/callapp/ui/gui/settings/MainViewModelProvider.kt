/*
 * Resolves MainViewModel through Koin, calling the store owner, extras and parameter producers
 * only when invoked.
 */
package com.mj.callapp.ui.gui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
class MainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        // The model lives in the owner's ViewModelStore, so repeated calls with one owner return
        // the stored instance; extras fall back to the fragment's defaults when no producer is set
        // or it yields null.
        return resolveViewModel(
            MainViewModel::class,
            storeOwner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
