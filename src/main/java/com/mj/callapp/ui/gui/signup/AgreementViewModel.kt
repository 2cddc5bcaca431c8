/*
 * Holds an agreement screen's loading flag and current AgreementState as data-binding fields, and
 * copies each state posted to stateSource into state. The observer is attached with observeForever
 * at construction, so it needs no lifecycle owner and keeps running until onCleared removes it.
 */
package com.mj.callapp.ui.gui.signup

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.ui.gui.agreement.AgreementState

class AgreementViewModel(app: Application) : AndroidViewModel(app){

    val loading = ObservableField<Boolean>(false)
    val state = ObservableField<AgreementState>(AgreementState.INIT)
    val stateSource = MutableLiveData<AgreementState>()

    // Forwards every state posted to stateSource into the observable state field
    private val stateObserver: Observer<AgreementState> = Observer<AgreementState> { forwardState(this@AgreementViewModel, it) }

    init {
        stateSource.observeForever(stateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Removal is required because an observeForever observer stays registered, and this one
        // captures the view model.
        stateSource.removeObserver(stateObserver)
    }

    companion object{
        private fun forwardState(viewModel: AgreementViewModel, newState: AgreementState){
            viewModel.state.set(newState)
        }
    }

}
