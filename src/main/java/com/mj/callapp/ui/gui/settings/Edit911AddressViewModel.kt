/*
 * Holds the state for the 911 address editing screen, copying each SettingsLoadState posted to
 * stateEvents into the bindable state field.
 */
package com.mj.callapp.ui.gui.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import timber.log.Timber

class Edit911AddressViewModel : ViewModel() {

	var address: String = ""


	val isLoading: ObservableBoolean = ObservableBoolean(false)
	val state: ObservableField<SettingsLoadState> = ObservableField(SettingsLoadState.INIT)
	val stateEvents: MutableLiveData<SettingsLoadState> = MutableLiveData()
	/**
	 * Created once and registered in init, so the LiveData event stream and the data-binding field
	 * always carry the same latest state.
	 */
	private val stateObserver: Observer<SettingsLoadState> = Observer {
		state.set(it)
	}

	init {
		Timber.d("Edit911AddressViewModel")
		// Mirrors every state event into the bindable state field
		stateEvents.observeForever(stateObserver)

	}
}
