/*
 * Drives a purchase screen. It reacts to boolean LiveData flags in a shared view model by
 * navigating or showing a snackbar, and it starts a billing purchase when the bound layout calls
 * startPurchase. onCreate connects billing for each stored purchase token. It also listens to a
 * companion-level trigger that fetches the profile, saves the wait time and support link into
 * AppPreferences, and raises the wait and purchase flags. Rx subscriptions share one
 * CompositeDisposable that is cleared in onDestroyView.
 */
package com.mj.callapp.ui.gui.chats

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.ProductDetails
import com.ralretra.android.paidappsignupscreens.viewmodels.getUserVisibleMessage
import com.mj.callapp.AppResources
import com.mj.callapp.AppScreen
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.databinding.SmsPurchaseFragmentBinding
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.sms.CASmsPurchaseType
import com.mj.callapp.ui.gui.sms.FetchState
import com.mj.callapp.ui.gui.sms.SkuDetailsLoader
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.account.AccountDataObservableUseCase
import app.account.SmsListUseCase
import app.api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class CASmsPurchaseFragment : Fragment() {


    /**
     * Holds every Rx subscription this fragment makes, including those added in onCreate and
     * onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Scoped to the host activity, so its flags outlive this fragment's view and are shared with
     * other fragments of that activity.
     */
    private val viewModel by activityViewModel<SmsPurchaseViewModel>()
    private val smsRepository by inject<SmsListUseCase>()
    private val accountRepository by inject<AccountDataObservableUseCase>()
    private val purchaseRepository by inject<UserApi>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * Injected purchase launcher. It takes the activity, purchaseParams.first, the purchase type,
     * the product details, then purchaseParams.second and third, and emits Result values.
     */
    private val purchaseFunction by inject<(Activity, String, CASmsPurchaseType, ProductDetails, String, String) -> Flow<Result<String>>>()


    /**
     * Runs on every start rather than only on creation, so each return to the screen checks the
     * session again.
     */
    override fun onStart() {
        super.onStart()
        subscribeToSessionData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<SmsPurchaseFragmentBinding>(
            inflater,
            AppResources.LayoutIds.caSmsPurchaseFragment,
            container,
            false
        )
        binding.viewModel = viewModel
        // Exposes the fragment itself to the layout's bindings alongside the view model.
        binding.fragment = this
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        // Here a true value marks the timer running in preferences before navigating to the timer.
        viewModel.waitRequired.observe(viewLifecycleOwner,
            {
                if (it) {
                    Timber.d("came viewModel.shouldShowTimerForCanadaSMS.observe")
                    // Timer handle
                    AppPreferences.isTimerRunning = true
                    findNavController().navigate(AppResources.ViewIds.actionToTimer)
                }
            })
        viewModel.startTextingReady.observe(viewLifecycleOwner,
            {
                if (it) {
                    Timber.d("came viewModel.updateUIForCanadaSMS")
                    findNavController().navigate(AppResources.ViewIds.actionToCanadaSms)
                }
            })
        // A true value is reset to false at once, making the flag a one-shot signal; the false
        // write re-enters this observer, which then does nothing.
        viewModel.purchaseRequired.observe(viewLifecycleOwner,
            {
                if (it) {
                    Timber.d("came viewModel.updateUIAfterUpgrade")
                    viewModel.purchaseRequired.value = false
                }
            })
        return binding.root
    }

    override fun onDestroyView() {
        Timber.d("MJSMS: onDestroyView()")
        super.onDestroyView()
        // clear disposes every held subscription, those from onCreate and onStart included, but
        // leaves the container usable for later additions.
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // For each token list emitted, billing is connected once per token; null or empty lists do
        // nothing.
        val purchaseTokenDisposable =
            smsRepository.execute().subscribe { purchaseTokenList ->
                Timber.d("MJ:  purchaseTokenList is $purchaseTokenList")
                if (purchaseTokenList.isNullOrEmpty().not()) {
                    purchaseTokenList?.forEach {
                        viewModel.connectBilling(it)
                    }
                }

            }
        purchaseTokenDisposable.addTo(disposables)

        // The trigger lives in the companion object, so it can be raised without a fragment
        // reference. This observer follows the fragment lifecycle rather than the view's, and it
        // resets the value first so one raise causes one profile fetch.
        purchaseTriggerLiveData.observe(this, Observer {
            if (it) {
                purchaseTriggerLiveData.value = false
                val accountDataDisposable =
                    purchaseRepository.getProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                AppPreferences.setEmailId(it.supportLink)
                                AppPreferences.waitSeconds = it.waitSeconds.toLong()
                                // The Long multiplier makes the product a Long; for example, 90
                                // seconds gives 90000 milliseconds.
                                val millisecondsLeft = it.waitSeconds * 1000L
                                AppPreferences.millisecondsLeft = millisecondsLeft
                                viewModel.waitSeconds = it.waitSeconds.toLong()
                                viewModel.accountStatus.set(it.supportLink)
                                viewModel.priceTextData.set(AppPreferences.priceText)
                                // purchaseRequired is reset at once by its observer, while
                                // waitRequired navigates to the timer when the view is showing.
                                viewModel.purchaseRequired.value = true
                                viewModel.waitRequired.value = true

                                Timber.d("isOutboundPurchaseSuccessful ${AppPreferences.isTimerRunning}")
                                Timber.d("isOutboundPurchaseSuccessful millis $millisecondsLeft")
                            },
                            {
                                Timber.e(it,"Failure while fetching accountData")
                            }
                        )
                accountDataDisposable.addTo(disposables)

            }
        })


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWaitTimerState()
        analyticsTracker.trackPath(AppScreen.CASmsPurchaseScreen.name)

        // Shows the purchase message once, then resets the flag so it is not shown again.
        viewModel.purchaseDone.observe(viewLifecycleOwner , {
            if (it) {
                SnackbarHelper.showSnackbar(view, getString(AppResources.StringResources.purchaseMessage), AppResources.StringResources.snackbarAction, "CASmsPurchaseFragment")
                viewModel.purchaseDone.value = false

            }
        })
    }

    /**
     * Does nothing until the product details loader reports FetchDone. After that it shows the
     * loading state and launches the purchase in lifecycleScope on Dispatchers.Default, so the
     * work is cancelled with the fragment.
     */
    fun startPurchase() {
        analyticsTracker.trackInteraction("Purchase button",AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
        if (SkuDetailsLoader.detailsState.get() is FetchState.FetchDone) {
            viewModel.isDataLoading.set(true)
            (SkuDetailsLoader.detailsState.get() as? FetchState.FetchDone)?.productDetails?.let { details ->
                lifecycleScope.launch(Dispatchers.Default) {
                    try {
                        purchaseFunction.invoke(
                            requireActivity(),
                            viewModel.purchaseParams.first,
                            CASmsPurchaseType.CA_SMS_PURCHASE,
                            details,
                            viewModel.purchaseParams.second,
                            viewModel.purchaseParams.third
                        ).stateIn(this).collect { result ->
                            viewModel.isDataLoading.set(false)
                            if (result.isSuccess) {
                                // Only a success whose value is exactly "Complete" counts as a
                                // finished purchase; other results just end the loading state.
                                if (result.getOrThrow() == "Complete") {
                                    Timber.d("${CASmsPurchaseType.CA_SMS_PURCHASE} Successfully purchased")
                                    // The main dispatcher is needed for the LiveData value write,
                                    // since collection runs on Dispatchers.Default.
                                    withContext(Dispatchers.Main) {
                                        viewModel.accountStatus.set(AppPreferences.getEmailId())
                                        viewModel.waitRequired.value = true
                                    }
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.isDataLoading.set(false)
                        Timber.d("${CASmsPurchaseType.CA_SMS_PURCHASE} invoke failed ${e.getUserVisibleMessage()}")
                    }
                }
            }
        }
    }


    /**
     * Takes only the first account emission. When shouldBuy is 1 and the shared interactive flag
     * is set, it logs one visit event and clears the flag, so later starts skip the event until
     * the flag is true again.
     */
    private fun subscribeToSessionData() {
        Timber.d("setUserVisibleHintForMJA() ${MainActivity.textEvents}")
        val disposable = accountRepository.execute().firstOrError().subscribe(
            {
                val shouldBuy = it.shouldBuy
                if (shouldBuy == 1) {
                    if (MainActivity.Companion.isInteractive) {
                        analyticsTracker.trackInteraction("CA_SMS_VIEW_VISITS", AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
                        MainActivity.Companion.isInteractive = false
                    }
                }
                Timber.d("setUservisibleHint() CASmsPurchaseFragment isNewSession: ${MainActivity.Companion.isInteractive} shouldBuy:${shouldBuy}")
            },
            {
                Timber.e( it, "error tracking account data for setting up new session")
            }
        )
        disposable.addTo(disposables)

    }

    /**
     * Shows the timer only when a support link was stored and the waitSeconds argument is
     * positive; a missing argument defaults to -1 and skips it. requireArguments throws if no
     * arguments bundle was set.
     */
    private fun initWaitTimerState() {
        val emailId = AppPreferences.getEmailId()
        val waitSeconds = requireArguments().getLong("waitSeconds", -1L)
        if (emailId.isNotEmpty() && waitSeconds > 0L) {
            viewModel.waitRequired.value = true
        }
    }

    /**
     * purchaseTrigger and getPurchaseTriggerLiveData both return the same private instance, which
     * lasts for the process rather than for any one fragment.
     */
    companion object {
        private val purchaseTriggerLiveData = MutableLiveData<Boolean>()
        val purchaseTrigger: MutableLiveData<Boolean> get() = purchaseTriggerLiveData

        fun getPurchaseTriggerLiveData(): MutableLiveData<Boolean> {
            return purchaseTriggerLiveData
        }
    }
}
