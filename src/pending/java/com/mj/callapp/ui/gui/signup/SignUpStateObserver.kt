/*
 * Maps integer query states from LiveData onto the view model. State 2 loads the default and trial
 * purchase configs and binds, 1 shows loading, and anything else, null included, resets to INIT.
 */
package com.mj.callapp.ui.gui.signup

import androidx.lifecycle.Observer
import timber.log.Timber

class SignUpStateObserver(private val act: IapSubsActivity) : Observer<Int> {
    override fun onChanged(t: Int?) {
        Timber.d("MJIap: SignUpUtility query state $t")
        when (t) {
            2 -> {
                act.viewModel.purchaseConfig = IapPurchaseConfig.defaultConfig()
                act.viewModel.purchaseInfo = IapPurchaseConfig.trialConfig()
                // bind runs after both configs are assigned, so it sees them.
                act.viewModel.bind(act)
            }
            1 -> {
                act.viewModel.stateStore.value = IapSubsState.LOADING
            }
            else -> {
                act.viewModel.stateStore.value = IapSubsState.INIT
            }
        }
    }
}
