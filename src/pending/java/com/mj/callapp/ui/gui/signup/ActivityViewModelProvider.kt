/*
 * Resolves IapSubsViewModel through Koin's ViewModel support, using the given activity's
 * ViewModelStore. Repeated invocations on the same activity therefore return the stored instance
 * rather than building a new one.
 */
package com.mj.callapp.ui.gui.signup

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ActivityViewModelProvider : Function0<IapSubsViewModel> {
    val activity: ComponentActivity
    val qualifier: Qualifier?
    val function: (() -> CreationExtras)?
    val parameters: (() -> ParametersHolder)?

    constructor(activity: ComponentActivity, qualifier: Qualifier?, function: (() -> CreationExtras)?, parameters: (() -> ParametersHolder)?) {
        this.activity = activity
        this.qualifier = qualifier
        this.function = function
        this.parameters = parameters
    }

    override fun invoke(): IapSubsViewModel {
        // A null key selects the default store key. Creation extras come from the supplied
        // function when present, else from the activity's defaults, and the activity's Koin scope
        // supplies dependencies.
        return resolveViewModel(IapSubsViewModel::class, activity.viewModelStore, null,
                function?.invoke() ?: activity.defaultViewModelCreationExtras,
                qualifier, activity.getKoinScope(), parameters)
    }
}
