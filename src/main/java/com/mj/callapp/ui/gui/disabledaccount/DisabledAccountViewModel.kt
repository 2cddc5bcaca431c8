/*
 * Backs the disabled-account screen with a loading flag, an error message, a visibility flag and a
 * stream of UI actions that the activity observes. Clicks push actions straight into that stream,
 * except logout, which runs a full logout and emits LOGOUT or ERROR when it ends.
 */
package com.mj.callapp.ui.gui.disabledaccount

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import app.account.FullLogoutUseCase
import app.account.LogoutUseCase

class DisabledAccountViewModel(
    private val logoutUseCasemj4b: LogoutUseCase,
    private val logoutUseCasemjapp: FullLogoutUseCase
) : ViewModel() {

    val loading = ObservableField(false)

    val actions = MutableLiveData<UiAction>()

    private val disposables = CompositeDisposable()

    var errorMessage: ObservableField<String> = ObservableField("")
    var sipLockedVisible: ObservableField<Boolean> = ObservableField(false)

    enum class UiAction {
        LOGOUT,
        CALL_CUSTOMER_CARE,
        INIT,
        ERROR,
        BACK
    }

    private fun handleError(it: Throwable) {
        emitError(it)
    }

    private fun showLoadingOnClick(it: Disposable?) {
        loading.set(true)
    }

    private fun onLogoutComplete() {
        emitLogout()
    }

    private fun hideLoading() {
        loading.set(false)
    }

    private fun emitError(it: Throwable) {
        // The throwable is dropped, so the activity sees only ERROR.
        actions.setValue(UiAction.ERROR)
    }

    private fun emitLogout() {
        actions.setValue(UiAction.LOGOUT)
    }


    fun onBackClick(view: View) {
        actions.setValue(UiAction.BACK)
    }

    fun onCallCustomerCareClick(view: View) {
        Timber.d("onClickCallCustomerCare()")
        loading.set(true)
        actions.setValue(UiAction.CALL_CUSTOMER_CARE)
    }

    /**
     * Loading turns on at subscription and off after success or error; the observeOn before the
     * callbacks keeps setValue and hideLoading on the main thread, as LiveData's setValue
     * requires.
     */
    fun onLogoutClick(view: View) {
        logoutUseCasemjapp.logout(false)
            .doOnSubscribe { showLoadingOnClick(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { hideLoading() }
            .subscribe({ onLogoutComplete() },
               { handleError(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing cancels a logout that is still running when the view model goes away.
        disposables.dispose()
        super.onCleared()
    }
}
