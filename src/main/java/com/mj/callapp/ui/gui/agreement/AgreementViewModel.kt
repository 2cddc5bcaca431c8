/*
 * Tracks the agreement checkbox and the screen state. `submit` either saves the acceptance and
 * moves to DONE, or warns that the box is unchecked.
 */
package com.mj.callapp.ui.gui.agreement

import app.account.SetAgreementStatusUseCase
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppResources
import com.mj.callapp.ui.utils.AnalyticsTracker
import timber.log.Timber

/**
 * Holds the state of the agreement screen and saves the agreement once it is accepted.
 */
class AgreementViewModel(
    private val saveAgreementAcceptedUseCase: SetAgreementStatusUseCase,
    val logger : AnalyticsTracker
) : ViewModel() {
    /**
     * Only a value of true lets `submit` save; the default is false.
     */
    val agreedState: ObservableField<Boolean> = ObservableField(false)
    val state: ObservableField<AgreementState> = ObservableField(AgreementState.INIT)
    /**
     * Drives navigation in the activity; every value set here is also mirrored into `state`.
     */
    val stateLiveData: MutableLiveData<AgreementState> = MutableLiveData()

    private val stateObserver = Observer<AgreementState> {
        this.state.set(it) }

    init {
        Timber.d("AgreementViewModel()")
        // Every value emitted by [stateLiveData] is copied into [state].
        this.stateLiveData.observeForever(this.stateObserver)
    }

    /**
     * The view supplies the context for the warning dialog.
     */
    fun submit(view: View) {
        if (agreedState.get() == true) {
            // The save is only started here. DONE is set right away without waiting for the save,
            // so navigation can happen before the save completes.
            saveAgreementAcceptedUseCase.setAgreementStatus(true)
                .subscribe { onAgreementSaved() }
            stateLiveData.setValue(AgreementState.DONE)
            logger.trackEvent("agreed", AnalyticsEvent.LEGAL, "legal")
        } else {
            // The OK button has no listener, so it only dismisses the dialog and the state stays
            // unchanged.
            AlertDialog.Builder(view.context)
                .setTitle(AppResources.StringResources.agreement_not_checked_title)
                .setMessage(AppResources.StringResources.agreement_not_checked_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            logger.trackEvent("not_checked", AnalyticsEvent.LEGAL, "legal")
        }
    }

    private fun onAgreementSaved() {
        Timber.d("Agreement status saved")

    }

    override fun onCleared() {
        super.onCleared()
        // Detach the observer registered in init.
        this.stateLiveData.removeObserver(this.stateObserver)
    }

}
