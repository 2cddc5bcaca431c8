/*
 * Backs the main screen and its navigation drawer. At construction it subscribes to account data,
 * SIP credentials, registration state, balance, credential presence and three badge counters, and
 * copies each emission into data-binding observables and LiveData that the views read. Click
 * handlers bound from layouts open activities, links and dialogs, or raise LiveData events that
 * the screen acts on. Logout runs the full-logout use case and, on success, clears stored
 * subscription, E911 and call-rating data. A renew path queries the billing client's subscription
 * history, submits the encoded receipts with the stored credentials and reports the server's
 * verdict; every subscription and forever-observer is collected in one CompositeDisposable
 * released in onCleared.
 */
package com.mj.callapp.ui.gui.main

import app.account.AccountDataObservableUseCase
import app.account.FullLogoutUseCase
import app.account.LogoutUseCase
import app.account.PurchaseListUseCase
import app.account.ReceiptSubmitUseCase
import app.account.SipCredentialsStreamUseCase
import app.account.TrackCredentialsPresenceUseCase
import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import billing.PurchaseQueryException as BillingException
import calls.CallsFlagSetter
import calls.CallsCountQuery as UnseenCallCountQuery
import app.exception.LineApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.QuerySubscriptionsResponse
import com.mj.callapp.AnalyticsEvent as AnalyticsCategory
import com.mj.callapp.MainApplication
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import com.mj.callapp.ui.BillingGate
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.gui.iap.IapActivityNew
import com.mj.callapp.ui.gui.iap.ManageSubscriptionActivity
import com.mj.callapp.ui.gui.iap.PurchaseReceipts
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.gui.signin.getErrorCode as getDisplayErrorMessageFromValidateStoreError
import com.mj.callapp.ui.gui.troublereport.TroubleReportingActivity
import com.mj.callapp.ui.gui.voicemail.VoicemailStateStub
import com.mj.callapp.ui.lifecycle.SubscriptionDataCleaner
import com.mj.callapp.ui.LocationUiUtils.logServerError as reportFraudAccount
import com.mj.callapp.ui.LocationUiUtils.showErrorDialog as showSingleOkDialog
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import com.mj.callapp.ui.view.MJProgressDialog
import contacts.usecase.RefreshDeviceContacts
import app.account.SipCredentialsObservableUseCase as CredentialsQuery
import app.errors.FraudAccountException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import message.usecase.GetMessagesUseCase as MessageCountUseCase
import app.model.AccountData
import app.model.RegistrationState
import app.model.SipCredentials
import app.model.SignUpParams as ValidateMjWithStoreRequest
import app.model.ValidateMjWithStoreResponse
import push.PushTokenQuery
import app.api.E911AddressPreferenceRepository
import app.api.CallRatingSettingsRepository
import app.api.UserApi
import app.sip.usecase.DisconnectSipUseCase
import app.sip.usecase.FormatCurrencyUseCase
import app.sip.usecase.ObserveCallStateUseCase
import app.sip.usecase.RegisterSipUseCase
import app.sip.usecase.ObserveCallsUseCase as TrackRegisterStateUseCase
import timber.log.Timber
import app.phone.PhoneNumberFacade
import app.phone.describeException as toLogString
import app.voicemail.usecases.GetUnheardCounterUseCase as TrackUnheardVoicemailCounterUseCase

/**
 * View model shared by the main screen's bindings. The use cases that are not stored as properties
 * are used only once, in init, to start the streams that feed the fields below.
 */
@SuppressLint("CheckResult")
class MainViewModel(
    app: Application,
    trackAccountDataUseCase: AccountDataObservableUseCase,
    trackCredentialsUseCase: SipCredentialsStreamUseCase,
    trackRegisterStateUseCase: TrackRegisterStateUseCase,
    trackAccountBalanceUseCase: FormatCurrencyUseCase,
    trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase,
    trackInviteStateUseCase: ObserveCallStateUseCase,
    private val registerSipUseCase: RegisterSipUseCase,
    private val logoutUseCasemjapp: FullLogoutUseCase,
    private val logoutUseCasemj4b: LogoutUseCase,
    private val refreshDeviceContactsUseCase: RefreshDeviceContacts,
    private val getPushTokenUseCase: PushTokenQuery,
    private val logger: AnalyticsTracker,
    private val getCredentialsUseCase: CredentialsQuery,
    private val overrideChvalUseCase: CallsFlagSetter,
    private var restartSipUseCase: DisconnectSipUseCase,
    private val reactivePlayBilling: ReactivePlayBilling,
    private val gson: Gson,
    private val validateMJWithStoreUseCase: ReceiptSubmitUseCase,
    private val e911AddressPreferenceRepository: E911AddressPreferenceRepository,
    private val cnamRemoteService: LineApi,
    private val accountRepo: UserApi,
    private val callRatingPreferenceRepository: CallRatingSettingsRepository,
    private val getSubscriptionsListUseCase: PurchaseListUseCase,
    trackUnheardVoicemailCounterUseCase: TrackUnheardVoicemailCounterUseCase,
    trackUnseenCallCountUseCase: UnseenCallCountQuery,
    private val isVoicemailBadgeDisplayedProxy: VoicemailStateStub,
    private val trackAllUnreadMessagesUseCase: MessageCountUseCase
) : AndroidViewModel(app) {

    // iapEnabled and iapNativeEnabled are copied from account data in populateDrawer and are only
    // logged in onClickIap; isStandAlone and subscriptionType decide which purchase path opens.
    private var iapEnabled = false
    private var handledFlag = false
    private var iapNativeEnabled = false
    private var tempInt = 0
    private lateinit var tempCFANumber: String

    // Holds every long-lived subscription plus the actions that remove the badge LiveData
    // observers, so a single dispose in onCleared stops all of them.
    private val compositeDisposable = CompositeDisposable()

    // Set to true once logout has cleared session data, and reset to false by onDismissClick; only
    // the read-only removeDataSuccess is exposed.
    private val _removeDataSuccess = MutableLiveData<Boolean>()
    val removeDataSuccess: LiveData<Boolean>
        get() = _removeDataSuccess

    // Receives a message only when credential presence changes from true to false (see the buffer
    // in init).
    private val _credentialsRemovedMessage = MutableLiveData<String>()
    val credentialsRemovedMessage: LiveData<String>
        get() = _credentialsRemovedMessage

    val mainMessage = MutableLiveData<String>()
    val searchQuery = MutableLiveData<String>()
    val isOnline = MutableLiveData<Boolean>()
    val dismissFlag = ObservableBoolean(true)
    val isIapEnabled = ObservableBoolean(false)
    val isStandAlone = ObservableBoolean(false)
    private val isSubAutoRenewable = ObservableBoolean(false)
    private val subscriptionType = ObservableField<Int>()
    val sipDisabledEvent = MutableLiveData<Boolean>()
    val displayedNumber = ObservableField("")
    val accountDisplayName = ObservableField("")
    private val secondaryCredential = ObservableField("")
    val accountId = ObservableField("")
    val accountName = ObservableField("")
    private val subscriptionId = ObservableField("")
    private val planName = ObservableField("")
    val formattedPhoneNumber = ObservableField("")
    val phoneNumber = ObservableField("")
    private val accountCountry = ObservableField("")
    val sipNumber = ObservableField("")
    val secondaryLabel = ObservableField("")
    val tertiaryLabel = ObservableField("")
    val accountBalance = ObservableField("")

    private var registrationState = RegistrationState.UNKNOWN
    val isLoggedIn = ObservableField(false)
    val isChvalOverridden = ObservableBoolean(false)
    private val cfaNumberOutput = ObservableField("")
    val isHeaderVisible = ObservableBoolean(true)
    val statusMessage = ObservableField("")
    // Drops a single leading "v" if there is one; this literal starts with a digit, so the field
    // holds it unchanged.
    val appVersion = ObservableField(Regex("^v").replaceFirst("5.3.8-ea5c797", ""))
    var logoutInProgress = ObservableBoolean(false)
    var loadingFlag = ObservableBoolean(false)
    val unreadMessageCount = ObservableInt(0)
    val unseenCallCount = ObservableInt(0)
    val unheardVoicemailCount = ObservableInt(0)
    val accountAddress = ObservableField("")
    val isLoading = MutableLiveData<Boolean>()
    val crashlyticsEmail = MutableLiveData<String>()
    // isInitialState and paused are given their starting values in init.
    private var isInitialState = ObservableBoolean(true)
    private var paused = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val isSubscriptionActive = ObservableBoolean(false)
    val isDisabled = ObservableBoolean(false)
    val smsState = ObservableField(0)
    val isDarkTheme = MutableLiveData<Boolean>()
    val isUpgradeVisible = ObservableField(false)
    val isRemainingVisible = ObservableBoolean(true)
    val isRegistered = MutableLiveData<Boolean>()
    val subscriptionDays = ObservableField<Int>()
    val subscriptionInfo = ObservableField<String>()
    val isSubscriptionExpired = ObservableBoolean(false)
    // The billing check in fetchSubscriptionCheck writes through this alias, so it also changes
    // isSubscriptionActive.
    val isSubscriptionRenewable = isSubscriptionActive // the store still sells a plan: the expired banner (main_content) reads it as isSubscriptionActive
    val renewSubscriptionEvent = MutableLiveData<Boolean>()
    val fullName = ObservableField("")
    val smsToggleEvent = MutableLiveData<Boolean>()
    val updatedAccountData = MutableLiveData<AccountData>()
    // SMS activation prompt state (MessageListActivity sets it around the SMS re-provision)
    val smsActivationChecked = ObservableField(false)
    val smsActivationPromptVisible = ObservableBoolean(false)
    val smsActivationRetryVisible = ObservableBoolean(false)
    val smsActivationInProgress = ObservableBoolean(false)
    val smsReProvisioned = ObservableBoolean(false)
    // Uses postValue, so it can be called from any thread; if several values are posted before the
    // main thread runs, observers see only the last.
    fun updateAccountData(accountData: AccountData) = updatedAccountData.postValue(accountData)
    val subscriptionDialogEvent = MutableLiveData<Boolean>()
    val isAddressVisible = ObservableBoolean(false)
    var isVoicemailEnabled = ObservableBoolean(false)
    val fcmPushId = MutableLiveData<String>()
    val isStandaloneActive = ObservableBoolean(false)
    val isStandaloneUser = ObservableBoolean(false)
    val isExpiredBanner = MutableLiveData(false)

    companion object {
        // Companion members are static, so they outlive any single view model and are shared by
        // every instance; progressDialog must be assigned before it is read or Kotlin throws
        // UninitializedPropertyAccessException.
        lateinit var progressDialog: MJProgressDialog

        val globalFlag = ObservableBoolean(true)
    }

    // Defaults are set before any stream is subscribed, so the views show a logged-out state, the
    // default balance and offline status until the first emissions arrive.
    init {
        isLoggedIn.set(false)
        isLoading.value = false
        accountBalance.set(app.getString(R.string.default_balance))
        isOnline.value = false
        Timber.d("MainViewModel upType " + AppPreferences.upType)

        // No observeOn here: sipNumber is an ObservableField, and data binding can take its
        // updates on whatever thread the use case emits on.
        trackCredentialsUseCase
            .execute()
            .subscribe(
                { credentials ->
                    sipNumber.set(credentials.sipLogin)
                }) { t ->
                Timber.e("trackCredentialsUseCase ${t.toLogString()}")
            }
            .addTo(compositeDisposable)

        isInitialState.set(true)
        paused.value = false

        // Every account-data emission goes through populateDrawer on the main thread, which
        // refreshes the drawer fields and the standalone-subscription flags.
        trackAccountDataUseCase
            .execute()
            .doOnEach {
                Timber.d("Executed MainViewModel.init.trackAccountDataUseCase on " + Thread.currentThread().name)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    populateDrawer(data)
                    Timber.d("phone number associated with crashlytics " + data.number)
                    FirebaseCrashlytics.getInstance().setUserId(data.accountID.toString())
                    // Keeps only the text before the first dot of the product code, so
                    // "basic.monthly" gives "basic"; a code with no dot is sent whole.
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("SubscriptionId", data.subscriptionProductCode.split(".")[0])
                }) { t -> Timber.e(t, "trackAccountDataUseCase error in MainViewModel.init") }
            .addTo(compositeDisposable)

        // This subscription only logs the login; the drawer reads credentials again inside
        // populateDrawer.
        getCredentialsUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { r ->
                    Timber.d("email id associated with crashlytics ${r.sipLogin}")
                }) { t -> Timber.e("getCredentialsUseCase error: ${t.toLogString()}") }
            .addTo(compositeDisposable)

        trackRegisterStateUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                Timber.d("Sip Registration State $state")
                // The state is stored before the when, so it is recorded even for branches that
                // return early.
                registrationState = state
                when (state) {
                    RegistrationState.DISABLED -> {
                        // While the standalone subscription is flagged expired, a DISABLED
                        // registration raises no sipDisabledEvent, so the screen does not react to
                        // it.
                        if (isSubscriptionExpired.get()) {
                            Timber.d("MJ: Subscription is expired, so need not to logout on 403 from SIP")
                            return@subscribe
                        }
                        sipDisabledEvent.postValue(true)
                    }

                    RegistrationState.UNABLE_TO_CONNECT -> {
                        // Set with value rather than postValue, which is allowed because observeOn
                        // above moves delivery to the main thread.
                        errorMessage.value =
                            getApplication<MainApplication>().getString(R.string.unable_to_connect)
                        return@subscribe
                    }

                    else -> {
                        RegistrationState.ERROR
                    }
                }
            }
            .addTo(compositeDisposable)

        // onErrorResumeNext turns an upstream error into one default-balance emission followed by
        // completion, so the error callback below is not reached by upstream failures.
        trackAccountBalanceUseCase
            .execute()
            .onErrorResumeNext(Observable.just(app.getString(R.string.default_balance)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { balance ->
                    when {
                        // A null or empty balance string falls back to the default text, so the
                        // field is never left blank.
                        balance?.isNotEmpty() == true -> {
                            accountBalance.set(balance)
                        }

                        else -> {
                            accountBalance.set(app.getString(R.string.default_balance))
                        }
                    }
                },
                { t -> Timber.e("trackAccountBalanceUseCase ${t.toLogString()}") })
            .addTo(compositeDisposable)

        // Pairs each presence value with the previous one to detect a removal
        trackCredentialsPresenceUseCase
            .execute()
            .buffer(2, 1)
            .subscribe(
                { credentialsList ->
                    if (credentialsList.size > 1) {
                        if (credentialsList[0] == true && credentialsList[1] == false) {
                            Timber.d("Credentials removed from db")
                            _credentialsRemovedMessage.value = "Credentials removed from db"
                        }
                    }
                },
                { t -> Timber.e(t, "trackCredentialsPresenceUseCase error ${t.toLogString()}") }
            )
            .addTo(compositeDisposable)

        // On error the stream emits an empty list and ends, so the unread badge drops to 0 and
        // stays there until a new view model subscribes again.
        trackAllUnreadMessagesUseCase.execute()
            .doOnError { e -> Timber.e("error while tracking all unread messages: ${e.toLogString()}") }
            .onErrorReturn { emptyList() }
            .toLiveData()
            .observeUntilCleared { unreadMessages -> onSupportEnableChanged(unreadMessages) }
        Timber.d("Set up unread message count badge updates")

        // Errors become a single 0, so the unseen-call badge is cleared rather than left stale.
        trackUnseenCallCountUseCase.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnError { e -> Timber.e("error while tracking unseen call counter: ${e.toLogString()}") }
            .onErrorReturn { 0 }
            .toLiveData()
            .observeUntilCleared { unseenCallCount -> onUnseenCallCount(unseenCallCount) }
        Timber.d("Set up unseen call count badge updates")

        // Errors become a single 0, which still passes through onUnheardCount and its enable
        // check.
        trackUnheardVoicemailCounterUseCase.execute()
            .doOnError { e -> Timber.e("error while tracking unheard voicemail counter: ${e.toLogString()}") }
            .onErrorReturn { 0 }
            .toLiveData()
            .observeUntilCleared { unheardVoicemailCount -> onUnheardCount(unheardVoicemailCount) }
        Timber.d("Set up unheard voicemail count badge updates")
    }

    // Both URLs are filled from account data in populateDrawer and read by the FAQ and support
    // drawer handlers.
    private var supportUrl: String = ""
    private var faqUrl: String = ""
    val logoutEvent = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Disposing also runs the observer-removal actions added by observeUntilCleared.
        compositeDisposable.dispose()
    }

    // The badge observers are removed with the other subscriptions when the view model is cleared.
    private fun <T> LiveData<T>.observeUntilCleared(onChanged: (T) -> Unit) {
        // A view model has no lifecycle owner, so observeForever is used. It must run on the main
        // thread, which means the view model has to be created there, and the observer stays
        // registered until compositeDisposable is disposed.
        val observer = Observer<T>(onChanged)
        observeForever(observer)
        Disposables.fromAction { removeObserver(observer) }.addTo(compositeDisposable)
    }


    // Runs only after a successful logout. onRemoveDataSuccess is called straight after the two
    // preference clears are subscribed, without waiting for them to complete.
    private fun clearSessionData() {
        Timber.d("clearing the values in Shared preferences")
        SubscriptionDataCleaner.clearSubscriptionData()
        e911AddressPreferenceRepository.clearAll().subscribe()
        callRatingPreferenceRepository.clearFlags().subscribe()
        onRemoveDataSuccess()
    }

    private fun onRemoveDataSuccess() {
        Timber.d("onRemoveDataSuccess()")
        _removeDataSuccess.value = true
    }

    // Logs the failure with its stack trace and shows a short toast holding the throwable's
    // localized message.
    private fun showLogoutError(t: Throwable) =
        Timber.e(t, "Problem on logout").also {
            Toast.makeText(
                getApplication(),
                "There was a problem with logout: " + t.localizedMessage,
                Toast.LENGTH_SHORT
            ).show()
        }

    // Dismiss copies tempCFANumber into cfaNumberOutput; tempCFANumber must be assigned before the
    // button is pressed, or the read throws.
    private fun showCfaDialog(context: Context, message: String) {
        MJDialog.Builder(context)
            .setFirstLine(message)
            .setSecondLine(" ")
            .setButton2("Dismiss") {
                cfaNumberOutput.set(tempCFANumber)
            }
            .build()
            .show()
    }

    // The badge shows the size of the list, so an empty list from the error fallback shows 0.
    private fun onSupportEnableChanged(unreadMessages: List<*>) {
        Timber.d("Updating unread message count badge from ${unreadMessageCount.get()} to ${unreadMessages.size}")
        unreadMessageCount.set(unreadMessages.size)
    }

    private fun onUnseenCallCount(unseenCallCount: Int) {
        Timber.d("Updating unseen call count from ${this.unseenCallCount.get()} to $unseenCallCount")
        this.unseenCallCount.set(unseenCallCount)
    }

    private fun onUnheardCount(unheardVoicemailCount: Int) {
        Timber.d("Unheard voicemail count is -- $unheardVoicemailCount")
        // The count is applied only when the voicemail-badge stub allows it for this value;
        // otherwise the badge keeps its previous number.
        when (isVoicemailBadgeDisplayedProxy.isEnabled(unheardVoicemailCount)) {
            true -> {
                Timber.d("Updating unheard voice mail counter from ${this.unheardVoicemailCount.get()} to $unheardVoicemailCount")
                this.unheardVoicemailCount.set(unheardVoicemailCount)
            }

            else -> {
                /* Purposely kept empty */
            }
        }
    }

    // Logout runs on the io scheduler and the result comes back on the main thread.
    // clearSessionData runs only on success, and a failure only shows a toast.
    fun logout() {
        logoutInProgress.set(true)
        logoutUseCasemjapp
            .logout(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ clearSessionData() }) { t -> showLogoutError(t) }
            .addTo(compositeDisposable)
        // This runs synchronously right after the subscribe call, before the asynchronous logout
        // has finished, and it runs whether or not the logout succeeds.
        AppPreferences.clear2()
    }

    fun showSubscriptionDialog() {
        subscriptionDialogEvent.value = true
    }

    // Resets the removal flag so that observers no longer treat the data removal as pending.
    fun onDismissClick(view: View) {
        _removeDataSuccess.value = false
    }

    fun onLearnMoreClick(view: View) {
        LearnMoreActivity.open(view.context)
    }

    // Opens faqUrl, which holds the account's rates link, in an external viewer. The analytics
    // event is logged only after startActivity returns. A missing handler app shows a toast, and
    // any other exception is only logged.
    fun onClickNavDrawerFaq(view: View) {
        Timber.d("onClickNavDrawerFaq")
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)).let {
                view.context.startActivity(it)
                logger.logEvent("international_rates", AnalyticsCategory.HELP, "sidebar")
            }
        } catch (anf: ActivityNotFoundException) {
            Toast.makeText(
                view.context,
                (view.context.getString(R.string.no_app_to_open_link)),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Timber.e("onClickNavDrawerFaq() failed with exception " + e.message)
        }
    }

    // Three outcomes: a non-standalone account opens the purchase screen directly. A standalone
    // account with subscriptionType 1 gets a three-button dialog: cancel, purchase anyway, or
    // manage the subscription. Any other standalone account, including one with a null type, opens
    // the purchase screen directly.
    @SuppressLint("TimberArgCount")
    fun onClickIap(view: View) {
        Timber.d("onClickIap")
        Timber.d("IAP Enable = %s", iapEnabled)
        Timber.d("IAP Native Enable = %s", iapNativeEnabled)
        Timber.d(
            "IAP iStandAlone = %s, subscriptionType= %s",
            isStandAlone.get().toString(),
            subscriptionType.get().toString()
        )
        if (!isStandAlone.get())
            IapActivityNew.open(
                view.context
            )
        else {
            val type = subscriptionType.get()
            if (isStandAlone.get() && type != null && type == 1) {
                MJDialog.Builder(view.context)
                    .setFirstLine("You need magicOUT service to make international calls")
                    .setSecondLine("Are you sure you want to purchase international calling minutes without adding magicOUT first?")
                    .setButton1(android.R.string.cancel) {
                    }
                    .setButton2("Purchase") {
                        IapActivityNew.open(
                            view.context
                        )
                    }
                    .setButton3("Add MagicOUT") {
                        ManageSubscriptionActivity.startWithExtra(
                            view.context,
                            true
                        )
                    }.build().show()
            } else {
                IapActivityNew.open(
                    view.context
                )
            }
        }
        // Logged on every path, including when the dialog is shown and then cancelled.
        logger.logEvent("iap", AnalyticsCategory.HELP, "sidebar")
    }

    // The analytics event is logged when the confirmation dialog is shown, not when the user
    // confirms.
    fun onClickLogout(view: View) {
        MJDialog.Builder(view.context)
            .setFirstLine(R.string.logout_confirmation)
            .setSecondLine(" ")
            .setButton1(android.R.string.cancel) {
            }
            .setButton3(R.string.logout) {
                confirmLogout()
            }
            .build()
            .show()

        logger.logEvent("logout", AnalyticsCategory.AUTH, "sidebar")
    }

    // logoutEvent is raised before logout() starts, so observers learn of the logout before its
    // asynchronous work completes.
    private fun confirmLogout() {
        logoutEvent.value = true
        logout()
    }

    fun onClickNavDrawerPrivacyPolicy(view: View) {
        Timber.d("onClickNavDrawerPrivacyPolicy()")
        try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(view.context.getString(R.string.privacy_policy_url))
            ).let {
                view.context.startActivity(it)
            }
        } catch (anf: ActivityNotFoundException) {
            Toast.makeText(
                view.context,
                (view.context.getString(R.string.no_app_to_open_link)),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Timber.e("onClickNavDrawerPrivacyPolicy() failed with exception " + e.message)
        }
    }

    // Same pattern as the FAQ handler, using the support link taken from account data.
    fun onClickNavDrawerSupport(view: View) {
        Timber.d("onClickNavDrawerSupport()")
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)).let {
                view.context.startActivity(it)
                logger.logEvent("support", AnalyticsCategory.HELP, "sidebar")
            }
        } catch (anf: ActivityNotFoundException) {
            Toast.makeText(
                view.context,
                (view.context.getString(R.string.no_app_to_open_link)),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Timber.e("onClickNavDrawerSupport() failed with exception " + e.message)
        }
    }

    // The flag is flipped first and the new value is passed on. If the use case fails, the error
    // is only logged and the flag stays flipped.
    fun onClickOverrideChval() {
        isChvalOverridden.set(!isChvalOverridden.get())
        overrideChvalUseCase
            .execute(isChvalOverridden.get())
            .subscribe({}, { t -> Timber.e(t, "onClickOverrideChval ${t.toLogString()}") })
    }

    // Copies the number shown in the drawer after passing it through sanitizeNumber.
    fun onClickCopyPhoneNumber(view: View) {
        (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "phone number",
                PhoneNumberFacade.sanitizeNumber(formattedPhoneNumber.get()!!)
            )
        )
        Toast.makeText(getApplication(), R.string.phone_number_copied, Toast.LENGTH_SHORT)
            .show()
    }

    fun onClickReportProblem(view: View) {
        Timber.d("onClickReportProblem()")
        TroubleReportingActivity.open(view.context)
    }

    // Only raises smsToggleEvent; the screen that observes it performs the actual toggle.
    fun onClickSmsEnableOrDisable() {
        Timber.d("MJ: onClickSMSEnableOrDisable() current state ${smsState.get().toString()})}")
        smsToggleEvent.value = true
    }

    fun onClickLogsSend(view: View) {
        SendLogsActivity.open(
            view.context
        )
    }

    fun onClickSettings(view: View) {
        SettingsActivity.open(
            view.context
        )
    }

    // An auto-renewable subscription gets a dialog whose renew button starts the
    // subscription-history flow with purpose "st". Otherwise isExpiredBanner is set so that the
    // observing screen handles it.
    fun onClickStandaloneExpiredBanner(view: View) {
        Timber.d("onClickStandaloneExpiredBanner() isSubAutoRenewable:$isSubAutoRenewable")
        if (isSubAutoRenewable.get()) {
            MJDialog.Builder(view.context)
                .setFirstLine(R.string.subscription_expired_message)
                .setButton2("Not Now") {
                }
                .setButton3(R.string.renew) {
                    onSubscriptionHistory(view, "st")
                }
                .build()
                .show()
        } else {
            isExpiredBanner.value = true
        }
    }

    fun disableTracking() {
        handledFlag = false
    }

    fun enableTracking() {
        handledFlag = true
    }

    // A failed availability check is treated as not renewable.
    fun fetchSubscriptionCheck() {
        BillingGate.checkSubscriptionAvailable()
            .subscribe(
                { isRenewable -> onSubscriptionCheck(isRenewable) }
            ) { isSubscriptionRenewable.set(false) }
    }

    private fun onSubscriptionCheck(isRenewable: Boolean) {
        isSubscriptionRenewable.set(isRenewable)
    }

    fun refreshDeviceContacts() {
        refreshDeviceContactsUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.d("Device contacts refresh executed")
                }, { t -> Timber.e(t) }
            )
            .addTo(compositeDisposable)
    }

    // Copies one AccountData emission into the drawer and subscription fields. It is called from
    // the account-data stream in init on the main thread, and can also be called directly.
    fun populateDrawer(data: AccountData) {
        Timber.d("putPersonalDataOnDrawer for account ${data.accountID}")

        // A separate credentials read fills the display name and secondaryCredential when it
        // emits, possibly after the fields below are set.
        getCredentialsUseCase
            .execute()
            .subscribe({ r ->
                accountDisplayName.set(r.sipLogin)
                secondaryCredential.set(r.sipPassword)
            }, { t ->
                Timber.e(t, "failed to get mailid")
            })

        fullName.set("${data.firstName} ${data.lastName}")
        accountId.set(data.accountID.toString())
        accountName.set(data.customerId)
        subscriptionId.set(data.subscriptionProductCode)
        phoneNumber.set(data.number)
        accountCountry.set(data.phoneNumberCountry)
        supportUrl = data.supportLink
        faqUrl = data.showRatesLink
        isIapEnabled.set(data.iapEnabled)
        iapEnabled = data.iapEnabled
        iapNativeEnabled = data.iapNativeEnabled
        isStandAlone.set(data.isStandalone)
        isSubAutoRenewable.set(data.isAutoRenewSubscription)
        subscriptionType.set(data.subscriptionType)
        smsState.set(data.smsState)
        // isVoicemailEnabled and isDarkTheme are both derived from the same check, status equal to
        // "1".
        isVoicemailEnabled.set(data.status == "1")
        isDarkTheme.value = data.status == "1"
        isRegistered.value = true
        subscriptionInfo.set(data.subValidityPeriod)
        subscriptionDays.set(data.subDaysRemaining)
        planName.set(data.subscriptionDisplayName)
        // isSubscriptionExpired is updated only for standalone accounts, so for other accounts it
        // keeps its previous value. That value also gates the DISABLED handling in init.
        if (data.isStandalone) {
            isSubscriptionExpired.set(data.iapPurchaseEnabled)
            fetchSubscriptionCheck()
        }
        // Active standalone needs all three conditions: the stored upType is "S", the account is
        // standalone, and iapPurchaseEnabled is false. isStandaloneUser drops the last condition.
        isStandaloneActive.set(AppPreferences.upType == "S" && data.isStandalone && !data.iapPurchaseEnabled)
        isStandaloneUser.set(AppPreferences.upType == "S" && data.isStandalone)

        formattedPhoneNumber.set(PhoneNumberFacade.formatNumber(data.number))
        displayedNumber.set("${data.firstName} ${data.lastName}")

        // This writes to the AccountData object passed in. For example, a 10-character number
        // "0123456789" sets did to "*0123456789*", while "01234" is left alone.
        if (data.number.startsWith("01") && data.number.length == 10)
            data.did = "*${data.number}*"
    }

    // Connects to the billing client, queries the subscription history, and hands the response to
    // onSubscriptionHistorySuccess on the main thread. Any failure along the way shows the
    // history-error dialog.
    fun onSubscriptionHistory(view: View, purpose: String) {
        reactivePlayBilling
            .connect()
            .flatMap {
                Timber.d("MJSUB:  querySubscriptionHistory")
                reactivePlayBilling.querySubscriptionHistory()
            }
            .doOnNext { response ->
                val result = response.result
                // A null result or any value other than 0 is thrown as a BillingException. Because
                // the throw happens inside doOnNext, it reaches the error callback below instead
                // of the success handler.
                if (result == null || result != 0) {
                    Timber.e("MJSUB: QueryPurchaseHistory failed Blling result:" + response.result)
                    throw BillingException(response.result ?: 6)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onSubscriptionHistorySuccess(view, purpose, response) },
                { e ->
                    Timber.d("MJ: querySubscriptionHistoryAsync failed - result: $e")
                    MJDialog.Builder(view.context)
                        .setFirstLine(R.string.subscription_history_error)
                        .setButton2(R.string.ok) { }
                        .build()
                        .show()
                })
    }

    private fun onSubscriptionHistorySuccess(
        view: View,
        item: String,
        result: QuerySubscriptionsResponse
    ) {
        // Each purchase record is encoded with the injected Gson into one receipt string. When
        // there are no purchases, an empty list is sent on to queryReceipts.
        val purchaseList = result.purchases
        Timber.d("MJSUB: querySubscriptionHistorysuccess - result: ${result.result} size: ${purchaseList?.size}")
        val gson = this@MainViewModel.gson
        val receipts = arrayListOf<String>().apply {
            clear()
            if (result.purchases?.isNotEmpty()!!) {
                result.purchases?.forEach { record ->
                    Timber.d("MJ:  querySubscriptionHistory $record")
                    this.add(PurchaseReceipts.encodePurchaseHistoryRecord(record, gson))
                }
            } else {
                clear()
            }
        }

        queryReceipts(receipts, view, item)
    }

    // Reads the stored SIP credentials, submits the receipts with them, and routes the server
    // answer to onRenewSubscriptionResult or any error to onValidateError.
    private fun queryReceipts(receipts: ArrayList<String>, view: View, item: String) {
        Timber.d("MJ: after querySubscriptionHistory receipt retrieved size:${receipts.size} receipts:$receipts ")

        getCredentialsUseCase
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { sipCredentials ->
                submitReceipt(item, receipts, sipCredentials)
            }
            .subscribe(
                { response -> onRenewSubscriptionResult(view, response) },
                { t -> onValidateError(view, t) })
            .addTo(compositeDisposable)
    }

    private fun submitReceipt(
        item: String,
        receipts: ArrayList<String>,
        sipCredentials: SipCredentials
    ): Single<ValidateMjWithStoreResponse> =
        validateMJWithStoreUseCase
            .execute(
                ValidateMjWithStoreRequest(
                    emailId = sipCredentials.sipLogin.orEmpty().trim { it <= ' ' },
                    password = sipCredentials.sipPassword.orEmpty().trim { it <= ' ' },
                ),
                item,
                subscriptionId.get().orEmpty() to "",
                receipts
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    // A FraudAccountException shows the server's message, or the default fraud text, in a
    // single-OK dialog whose button logs the user out, and it is reported through
    // reportFraudAccount. Every other error shows the generic validation failure with the error
    // code in brackets, such as "[ code ]".
    private fun onValidateError(view: View, e: Throwable) {
        val errMsg = view.context.getString(R.string.receipt_validation_failed) + "\n" +
            view.context.getString(R.string.receipt_validation_failed_details)
        val errorCode = "[ " + getDisplayErrorMessageFromValidateStoreError(e) + " ]"
        Timber.e(" validateStoreReceiptWithApi errorCode: $errorCode error: $e ")

        if (e is FraudAccountException) {
            val errorMessage = e.account?.errorMessage
                ?: view.context.getString(R.string.fraud_account_message)
            showSingleOkDialog(view.context, errorMessage) { logout() }

            reportFraudAccount(
                e.account?.clientIp ?: "",
                "MainActivity",
                logger,
                e.fraudAccountCase.message,
                e.account?.errorMessage
            )
        } else {
            MJDialog.Builder(view.context)
                .setFirstLine(errMsg)
                .setSecondLine(errorCode)
                .setButton2(R.string.ok) { }
                .build()
                .show()
        }
    }

    // allowed has three states: true raises renewSubscriptionEvent, false shows the not-valid
    // dialog, and null shows the history-error dialog.
    private fun onRenewSubscriptionResult(view: View, y: ValidateMjWithStoreResponse) {
        Timber.d("onClick Renew Subscription validateStoreReceiptwithApi query result $y")
        val shouldRenew = y.allowed
        if (shouldRenew == true) {
            renewSubscriptionEvent.value = true
        } else if (shouldRenew == false) {
            LocationManager.showLocationDialog(
                view.context,
                R.string.subscription_not_valid
            ) {}
        } else {
            LocationManager.showLocationDialog(
                view.context,
                R.string.subscription_history_error
            ) {}
        }
    }
}
