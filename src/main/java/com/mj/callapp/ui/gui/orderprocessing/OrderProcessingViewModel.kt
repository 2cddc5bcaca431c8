/*
 * Holds the state of the order processing screen and runs its two actions, retry and logout. Each
 * action subscribes to a use case, posts LOADING on subscribe and then a final state to
 * stateLiveData. The activity observes stateLiveData, and each change is mirrored into stateField
 * for data binding. Subscriptions are collected in disposables and cleared with the view model.
 */
package com.mj.callapp.ui.gui.orderprocessing

import app.account.AddDeviceUseCase
import app.account.FullLogoutUseCase
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.ui.gui.signin.getErrorMessage
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.errors.OrderProcessingException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

public class OrderProcessingViewModel(
    public val logger: AnalyticsTracker,
    private final val registerDeviceUseCase: AddDeviceUseCase,
    private final val logoutUseCase: FullLogoutUseCase
) : ViewModel() {

    /**
     * The field starts at ORDER_PROCESSING, so the layout has a state before the posted value is
     * delivered.
     */
    private final val stateField: ObservableField<OrderProcessingState> = ObservableField<OrderProcessingState>(OrderProcessingState.ORDER_PROCESSING)

    public final val stateLiveData: MutableLiveData<OrderProcessingState> = MutableLiveData<OrderProcessingState>()

    private final val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This is set only on failures and read by the activity when it sees OTHER_ERROR; it stays
     * empty until then.
     */
    public final var errorMessage: String = ""

    init {
        Timber.d("OrderProcessingViewModel()")
        // Mirror every state change into the observable field used by data binding.
        this.stateLiveData.observeForever { state -> this.stateField.set(state) }
        // postValue delivers later on the main thread, so the mirrored field changes only after
        // construction. If several values are posted before delivery, only the last one arrives.
        this.stateLiveData.postValue(OrderProcessingState.ORDER_PROCESSING)
    }

    private fun setLoadingOnLogout() {
        this.stateLiveData.postValue(OrderProcessingState.LOADING)
    }

    private fun onLogoutComplete() {
        Timber.d("Logged out")
        this.stateLiveData.postValue(OrderProcessingState.LOGGED_OUT)
    }

    private fun logLogoutError(e: Throwable) {
        Timber.e(e)
    }

    private fun setLoadingOnRetry() {
        this.stateLiveData.postValue(OrderProcessingState.LOADING)
    }

    private fun onRegisterComplete() {
        Timber.d("Registered device")
        this.stateLiveData.postValue(OrderProcessingState.DONE)
    }

    private fun onRegisterError(view: View, e: Throwable) {
        Timber.d("Couldn't register device")
        // An OrderProcessingException returns the screen to ORDER_PROCESSING rather than an error.
        // Any other error becomes OTHER_ERROR with a message built from the view's context.
        if (e is OrderProcessingException) {
            this.stateLiveData.postValue(OrderProcessingState.ORDER_PROCESSING)
        } else {
            errorMessage = getErrorMessage(e, view.context)
            this.stateLiveData.postValue(OrderProcessingState.OTHER_ERROR)
        }
    }

    public final fun getState(): ObservableField<OrderProcessingState> {
        return this.stateField
    }

    public final fun logout(view: View) {
        // LOADING is emitted on subscribe, before the logout work runs. A failed logout is
        // logged, its message is set and OTHER_ERROR is emitted.
        val rxCompletable = this.logoutUseCase.logout(false)
            .doOnSubscribe { setLoadingOnLogout() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLogoutComplete() }, { e ->
                logLogoutError(e)
                errorMessage = getErrorMessage(e, view.context)
                this.stateLiveData.postValue(OrderProcessingState.OTHER_ERROR)
            })
        rxCompletable.addTo(this.disposables)
        // The event is tracked when the call is made, whatever the outcome of the logout.
        this.logger.trackEvent("logout", AnalyticsEvent.AUTH, "order_processing")
    }

    public final fun retry(view: View) {
        // The use case runs on the io scheduler and its results come back on the main thread.
        // doOnSubscribe still posts LOADING as soon as subscribe is called.
        val rxCompletable = this.registerDeviceUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoadingOnRetry() }
            .subscribe({ onRegisterComplete() }, { e -> onRegisterError(view, e) })
        rxCompletable.addTo(this.disposables)
        this.logger.trackEvent("retry", AnalyticsEvent.AUTH, "order_processing")
    }

    protected override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions stops their callbacks from posting states after the view
        // model is cleared.
        disposables.clear()
    }
}
