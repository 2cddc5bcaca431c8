/*
 * Loads the account profile and turns it into bindable fields for the 911 address settings screen:
 * country label, whether an address is present, and the combined display address. At construction
 * it subscribes to credential presence and to the profile stream. loadAccountData subscribes to
 * the profile again, and each of its calls adds one more subscription. All subscriptions go into
 * one CompositeDisposable, which is cleared in onCleared. accountData is set only by a profile
 * emission, so the members that read it (addressStatusLabel, refreshAccountData, and the profile
 * handlers) depend on that emission having arrived; checkAccountData lets callers test this first.
 */
package com.mj.callapp.ui.gui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.RegisterAccountUseCase
import app.account.TrackCredentialsPresenceUseCase
import app.analytics.events.AnalyticsEvent
import app.api.UserApi
import app.model.AccountData
import app.phone.describeException
import com.mj.callapp.AppResources
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Lint's CheckResult check is suppressed for the whole class; the two profile subscriptions below
 * hand their returned handles to addTo.
 */
@SuppressLint("CheckResult")
class Settings911ViewModel(
    var context: Context,
    trackCredentialsPresenceUseCase: TrackCredentialsPresenceUseCase,
    private val accountDataRepository: UserApi,
    private val loginUseCase: RegisterAccountUseCase
) : ViewModel() {

    var hasAddress: ObservableBoolean = ObservableBoolean(false)
    val isEditable: ObservableBoolean = ObservableBoolean(false)
    val showEditButton: ObservableBoolean = ObservableBoolean(false)
    val showEmptyState: ObservableBoolean = ObservableBoolean(false)
    val isUsAddress: ObservableBoolean = ObservableBoolean(false)
    /**
     * Set true by the init handler only when the address holds a character other than a space or
     * comma, and by loadAccountData whenever the status is not EMPTY; nothing here resets it to
     * false.
     */
    val hasAddressText: ObservableBoolean = ObservableBoolean(false)

    val streetAddress = ObservableField("")
    val city = ObservableField("")
    val state = ObservableField("")
    val zipCode = ObservableField("")
    val provinceText = ObservableField("")
    val cityText = ObservableField("")

    val countryLabel: ObservableField<String> = ObservableField("")
    val fullAddress: ObservableField<String> = ObservableField("")
    val country: ObservableField<String> = ObservableField("")
    val stateText: ObservableField<String> = ObservableField("")
    val postalCodeText: ObservableField<String> = ObservableField("")

    val phoneText = ObservableField("")

    val emailText: ObservableField<String> = ObservableField("")

    val isEnabled: ObservableBoolean = ObservableBoolean(false)

    /**
     * The init handler posts false and loadAccountData posts true, so observers can tell which
     * profile subscription delivered the data.
     */
    val dataLoaded: MutableLiveData<Boolean> = MutableLiveData()

    var searchQuery = ""
    var statusQuery = ""
    var addressInput = ""
    var addressLine2Input = ""
    var zipInput = ""

    /**
     * Assigned only inside the profile subscribers; reading it before the first emission throws
     * UninitializedPropertyAccessException, which checkAccountData guards against.
     */
    lateinit var accountData: AccountData

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Read-only view of errorMessage for observers; the credentials subscription posts an empty
     * string here when credentials are absent.
     */
    val errorMessageData: LiveData<String>
        get() = errorMessage

    var hasVerifiedAddress: ObservableBoolean = ObservableBoolean(false)

    val displayAddress: ObservableField<String> = ObservableField("")
    val saveSuccess = MutableLiveData<Boolean>()

    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts true so a progress indicator shows until the init profile subscription emits or
     * fails; loadAccountData never changes it.
     */
    val progressVisible: ObservableField<Boolean> = ObservableField(true)


    /**
     * Maps the stored status string to a label, with any unmatched value giving "unset"; it reads
     * accountData, so it throws before the profile has loaded.
     */
    val addressStatusLabel: String
        get() = when (accountData.status) {
            VerificationStatus.EMPTY.value ->
                "No address set"
            VerificationStatus.VERIFIED.value ->
                "Verified"
            VerificationStatus.UN_VERIFIED.value ->
                "Pending Verification"
            VerificationStatus.IN_VALID.value ->
                "Invalid Address"
            else ->
                "unset"
        }

    /**
     * Set by the init profile handler to the profile's phoneNumberCountry value.
     */
    var maxRetries = ""
    var retryCount = 0
    var selectedIndex = 0
    var saving = false
    var editing = false
    private var count = 0


    init {
        // Subscribes with no scheduler, so the callbacks run on whatever thread the use case emits
        // on; that is why postValue is used rather than setValue.
        val credentialsDisposable = trackCredentialsPresenceUseCase
            .execute()
            .subscribe(
                { hasCredentials ->
                    if (!hasCredentials) {
                        Timber.d("E911 screen trackCredentialsPresenceUseCase hasCredentials $hasCredentials")
                        // Only a false emission posts here; a true emission does nothing and
                        // leaves errorMessage unchanged.
                        errorMessage.postValue("")
                    }
                }, { error ->
                    Timber.e(error, "E911 screen trackCredentialsPresenceUseCase ${error.describeException()}")
                })
        credentialsDisposable.addTo(disposables)


        // observeOn moves callbacks to the main thread, so the ObservableField setters below run
        // there; the profile may emit more than once, and each emission reruns the whole handler.
        accountDataRepository
            .profile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->

                    progressVisible.set(false)
                    accountData = data

                    dataLoaded.postValue(false)
                    hasVerifiedAddress.set(accountData.isOutboundEnabled)
                    maxRetries = accountData.phoneNumberCountry
                    // The address counts as set once it holds anything besides spaces and commas
                    run loop@{
                        // Example: ", , " contains only spaces and commas, so hasAddressText stays
                        // false; "12 Main St" sets it true at '1', and the labelled return ends
                        // the scan.
                        accountData.address.forEach {
                            if (!arrayOf(' ', ',').contains(it)) {
                                Timber.d("E911 address init " + accountData.address)
                                hasAddressText.set(true)
                                return@loop
                            }
                        }
                    }
                    Timber.d("E911 address status init " + accountData.status)
                    when {
                        // The comparison ignores case, so "us" or "Us" also matches; isUsAddress
                        // is set only in this branch and never reset here.
                        accountData.phoneNumberCountry.equals("US", true) -> {
                            country.set("USA")
                            isUsAddress.set(true)
                        }

                        accountData.phoneNumberCountry.equals("CA", true) -> {
                            country.set("CANADA")
                        }

                        else -> country.set(accountData.phoneNumberCountry)
                    }
                    // Copied after the when so the label holds whichever country text was chosen:
                    // "USA", "CANADA", or the raw code.
                    countryLabel.set(country.get())
                    // Example: first name "Ann", last name "Lee" and address "1 Main St" give "Ann
                    // Lee, 1 Main St"; with no address text or status EMPTY, fullAddress keeps its
                    // earlier value.
                    if (hasAddressText.get() && accountData.status != VerificationStatus.EMPTY.value)
                        fullAddress.set("${accountData.firstName911} ${accountData.lastName911}, ${accountData.address}")

                }, { error ->
                    progressVisible.set(false)

                    Timber.d("trackAccountDataUseCase Settings911ViewModel $error")
                }
            ).addTo(disposables)


    }


    /**
     * Each call adds one more profile subscription; all of them stay active until onCleared, so
     * repeated calls rerun the handler once per subscription on every emission.
     */
    fun loadAccountData() {
        accountDataRepository
            .profile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    accountData = data
                    dataLoaded.postValue(true)
                    hasVerifiedAddress.set(accountData.isOutboundEnabled)
                    Timber.d("E911 address status populateViewsData " + accountData.status)
                    when {
                        accountData.phoneNumberCountry.equals("US", true) -> {
                            country.set("USA")
                        }

                        accountData.phoneNumberCountry.equals("CA", true) -> {
                            country.set("CANADA")
                        }

                        else -> country.set(accountData.phoneNumberCountry)
                    }
                    countryLabel.set(country.get())

                    // Unlike the init handler, this skips the address content check, so an address
                    // of only spaces and commas still counts as present when the status is not
                    // EMPTY.
                    if (accountData.status != VerificationStatus.EMPTY.value) {
                        hasAddressText.set(true)
                        fullAddress.set("${accountData.firstName911} ${accountData.lastName911}, ${accountData.address}")
                    }

                }, {
                    // Failures are only logged here; unlike the init error handler,
                    // progressVisible is left untouched.
                    Timber.d("trackAccountDataUseCase Settings911ViewModel $it")

                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // Disposes every subscription added so far, including each one added by loadAccountData,
        // before the ViewModel is torn down.
        disposables.clear()
        super.onCleared()
    }


    /** Provisions the account again, so the stored profile holds the address the backend now has. */
    fun refreshAccountData(): Completable {
        // The stored email and password are reused to run registration again;
        // accountData.countryCode must already be loaded, or this throws before any request
        // starts.
        val user = AppPreferences.user
        // ignoreElement drops the login result, so callers learn only whether the call completed
        // or failed.
        return loginUseCase.execute(
            Triple(user.emailID, user.password, null),
            Pair(false, AnalyticsEvent.SETTINGS_911_EDIT),
            Pair("", accountData.countryCode),
            Triple<Boolean, String?, String?>(false, null, null)
        ).ignoreElement()
    }


    /**
     * Shows fullAddress followed by a status suffix, and colours only that suffix. Example:
     * address "Ann Lee, 1 Main" (length 15) with status VERIFIED becomes "Ann Lee, 1 Main
     * (Verified)", coloured from 15 to 26. The pending and invalid suffixes begin with two spaces,
     * the verified one with one.
     */
    fun applyAddressStatus(status: String, tvAddress: TextView) {
        val address = fullAddress.get().toString()
        val text: SpannableString
        when (status) {
            VerificationStatus.VERIFIED.value -> {

                text = SpannableString("$address (Verified)")

                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, AppResources.ColorResources.verified)),
                    address.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            VerificationStatus.UN_VERIFIED.value -> {
                text = SpannableString("$address  (Pending verification)")

                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, AppResources.ColorResources.pendingVerification)),
                    address.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            VerificationStatus.IN_VALID.value -> {
                text = SpannableString("$address  (Invalid address)")

                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, AppResources.ColorResources.invalid)),
                    address.length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // For any other status there is no suffix, and the span runs from address.length
                // to address.length, so it is empty and colours nothing.
                text = SpannableString(address)

                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, AppResources.ColorResources.defaultColor)),
                    address.length,
                    address.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // SPANNABLE keeps the text spans attached when the TextView stores the text.
        tvAddress.setText(text, TextView.BufferType.SPANNABLE)
    }

    /**
     * Returns whether the profile has loaded yet; when it has not, it shows a short toast using
     * the given context and returns false, so callers can stop before touching accountData.
     */
    fun checkAccountData(mContext: Context): Boolean {
        return if (::accountData.isInitialized) {
            true
        } else {
            Toast.makeText(mContext, AppResources.StringResources.accountDataMissing, Toast.LENGTH_SHORT).show()
            false
        }
    }
}
