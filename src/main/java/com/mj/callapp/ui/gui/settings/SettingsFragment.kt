/*
 * Builds the settings screen from a preference XML and keeps its switches and lists in step with
 * account features held on a server (call blocking, anonymous-call blocking, voicemail, voicemail
 * e-mail and call forwarding), alongside local choices for theme, ringtone, call rating and a
 * floating overlay button. Data flows one way into the UI: loaders started from onResume write
 * server results into MutableLiveData fields, and observers registered in onCreatePreferences copy
 * those values onto the matching preferences. User edits arrive through change listeners, which
 * set the shared isLoading flag, send an RxJava request, and then write either the confirmed value
 * or the pre-click value back into the same LiveData, so the observers redraw the switch either
 * way. While isLoading is true, loadingCallback disables the whole screen, and subscriptions added
 * to disposables are cleared in onDestroy.
 */
package com.mj.callapp.ui.gui.settings

import app.account.AccountDataObservableUseCase
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import block.CpnBlocker as BlockNumberUseCase
import block.BlockedCpnsQuery as GetAnonymousBlockStatusUseCase
import block.CallBlockStatusQuery as GetCallBlockStatusUseCase
import block.CallBlockEnableCommand as SetCallBlockingUseCase
import block.CpnUnblocker as UnblockNumberUseCase
import com.mj.callapp.DebugMenu
import com.mj.callapp.R
import com.mj.callapp.AppScreen as Screen
import com.mj.callapp.addTo
import com.mj.callapp.data.util.AppPreferences as OverlaySettings
import com.mj.callapp.ui.LocationUiUtils as ErrorDialogs
import com.mj.callapp.ui.SnackbarHelper
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.utils.CallStarter as CallHelper
import com.mj.callapp.ui.utils.CustomListPreference
import com.mj.callapp.ui.utils.AnalyticsTracker as ScreenTracker
import app.callforwarding.GetCallForwardingUseCase
import app.callforwarding.SetCallForwardingUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.AccountData as Account
import app.model.CallForwardingStatus as CallForwarding
import app.errors.ServerException as ApiException
import org.koin.android.compat.SharedViewModelCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.phone.PhoneNumberFacade as PhoneNumberFormatter
import app.api.UserApi as AccountRepository
import app.api.CallRatingSettingsRepository
import app.api.E911AddressPreferenceRepository as GreetingRepository
import app.api.RingtoneSettingsRepository
import timber.log.Timber
import app.voicemail.VoicemailStateSourceImpl as GetVoicemailStatusUseCase
import app.voicemail.VoicemailEnableSetterImpl as UpdateVoicemailEmailStatusUseCase
import app.voicemail.VoicemailEnableSetterAltImpl as UpdateVoicemailStatusUseCase
import java.net.UnknownHostException

/**
 * Dependencies declared with `by inject()` are resolved from Koin lazily, on first access, so a
 * missing definition only fails when that member is first used rather than when the fragment is
 * constructed.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Follows the current configuration's night bit, written by applySystemNightMode on every
     * resume, and is mirrored onto the "themeSelect" switch by its observer.
     */
    private val darkModeState = MutableLiveData(false)
    /**
     * Starts as true and is overwritten on each resume with
     * ringtoneSettingsRepository.isSystemDefaultRingtone().
     */
    private val autoStartState = MutableLiveData(true)
    /**
     * Nothing writes this after construction, so its initial true is the only value; the observer
     * receives it when it first becomes active and runs onCallRatingToggled.
     */
    private val callRatingSettingsLiveEvent = MutableLiveData(true)

    private val ringtoneSettingsRepository: RingtoneSettingsRepository by inject()
    private val greetingPreference: GreetingRepository by inject()
    private val callRatingSettingsRepository: CallRatingSettingsRepository by inject()
    /**
     * Used only by onClickAnonymousBlock with ANONYMOUS_TYPE; anonymousUnblocking below is its
     * counterpart for switching the block off.
     */
    private val anonymousBlocking: BlockNumberUseCase by inject()
    private val trackAccountDataUseCase: AccountDataObservableUseCase by inject()
    private val anonymousUnblocking: UnblockNumberUseCase by inject()
    private val accountRepository: AccountRepository by inject()
    private val callHelper: CallHelper by inject()
    /**
     * Holds the anonymous-block switch state; it is written by loadAnonymousBlockStatus and by
     * both the success and error paths of onClickAnonymousBlock.
     */
    private val anonymousBlockState = MutableLiveData(false)
    private val anonymousBlockApi: GetAnonymousBlockStatusUseCase by inject()
    private val setCallBlockingUseCase: SetCallBlockingUseCase by inject()
    private val callBlockingApi: GetCallBlockStatusUseCase by inject()
    /**
     * Mirrors the "callBlockingKey" switch. Failed requests write the pre-click value back here,
     * and that is how the switch is reverted.
     */
    private val callBlockState = MutableLiveData(false)
    /**
     * Drives both the voicemail switch and the visibility of the ring-time and e-mail preferences.
     * Its initial false keeps the `!!` read in updateVoicemailRingTime non-null.
     */
    private val voicemailState = MutableLiveData(false)
    /**
     * Read with `!!` in updateVoicemailEmail; the initial false means it is never null there even
     * before the server has answered.
     */
    private val voicemailEmailState = MutableLiveData(false)
    private val voicemailStatusRepository: GetVoicemailStatusUseCase by inject()
    private val callForwardingStatusApi: GetCallForwardingUseCase by inject()
    private val voicemailRepository: UpdateVoicemailStatusUseCase by inject()
    private val voicemailEmailRepository: UpdateVoicemailEmailStatusUseCase by inject()
    private val callForwardingApi: SetCallForwardingUseCase by inject()
    /**
     * Has no initial value, so its observer first fires only after loadVoicemailStatus succeeds;
     * until then onRingTimerSelected scans a null list.
     */
    private val ringTimesList = MutableLiveData<List<String>>()
    private val emailsList = MutableLiveData<List<String>>()
    /**
     * Serves two purposes: it positions the ring-time list, and onRingTimeSelected compares
     * against it to skip requests that would not change anything.
     */
    private val selectedRingTimer = MutableLiveData<String>()
    private val selectedEmail = MutableLiveData<String>()
    /**
     * Must hold a non-empty number before onClickCallForwardingEnable will send anything; it is
     * filled from the server or after a successful number save.
     */
    private val callForwardingNumber = MutableLiveData<String>()
    /**
     * Empty until the account stream delivers its first item; isValidPhoneNumber rejects any
     * number equal to it.
     */
    private var accountNumber = ""
    private val callForwardingState = MutableLiveData(false)
    /**
     * Used as a plain flag rather than for data binding: it is true only when the server reports
     * allowCallForwarding, and onCallForwardingOptionChanged reads it to show or hide both
     * forwarding preferences.
     */
    private val callForwardingEnabled = ObservableBoolean(false)
    /**
     * Shared view model whose isLoading flag gates the screen and whose trackError records API
     * failures. Each request sets isLoading to true before sending and back to false in both its
     * callbacks.
     */
    private val viewModelKoin: SettingsViewModel by SharedViewModelCompat.sharedViewModel(this, SettingsViewModel::class.java)
    /**
     * Set from the server's allowVoicemailEmail; together with voicemailState it decides whether
     * the e-mail switch and the e-mail list are shown.
     */
    private val voicemailEnabled = ObservableBoolean(false)
    private val mainNavigatorKoin: MainViewModel by activityViewModel()
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so subscriptions
     * added after onDestroy would still be accepted.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Fires on every change of isLoading, including false to false, and sets the whole preference
     * screen's enabled state to its inverse.
     */
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            preferenceScreen.isEnabled = !viewModelKoin.isLoading.get()
        }
    }
    private lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    private val appScreenTracker: ScreenTracker by inject()

    /**
     * Runs on every return to the screen, including coming back from the system pages this
     * fragment opens, so those outcomes are picked up here instead of through launcher results.
     * The four server loaders are asynchronous, and their results may arrive in any order.
     */
    override fun onResume() {
        super.onResume()
        applySystemNightMode()
        refreshRingtoneState()
        loadCallBlockStatus()
        loadAnonymousBlockStatus()
        loadVoicemailStatus()
        loadVoicemailEmailSettings()
        updateOverlayPreference()
    }

    /**
     * The view model is shared with the host, so the callback is removed here to stop the view
     * model calling back into a destroyed fragment; clearing disposables then drops any pending
     * tracked requests.
     */
    override fun onDestroy() {
        viewModelKoin.isLoading.removeOnPropertyChangedCallback(loadingCallback)
        disposables.clear()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        setPreferencesFromResource(R.xml.settings, str)

        DebugMenu.attach(this)
        // Read once here, so the category visibility below does not change until the fragment is
        // created again.
        val manufacturer = Build.MANUFACTURER
        val isRestrictivePhone = isRestrictiveOem(manufacturer)
        // True only on API 23 and above when the app is not yet exempt from battery optimization.
        // For example, on API 30 without the exemption both the permissions and battery categories
        // become visible.
        val shouldAskRecordPerm =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(activity?.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(
                activity?.packageName
            )

        // Both launchers are registered during creation, as registerForActivityResult requires
        // before the fragment starts. Results are ignored; overlay state is re-read by
        // updateOverlayPreference from onResume instead.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        // firstOrError takes only the first account emission. A failure is only logged, which
        // leaves accountNumber empty, so the own-number check in isValidPhoneNumber then never
        // matches.
        trackAccountDataUseCase.execute().firstOrError().subscribe({
            onAccountNumberLoaded(it)
        }, {
            Timber.d("trackAccountDataUseCase error $it")
        }).addTo(disposables)

        // The parent permissions category is shown when either condition holds; the two child
        // categories below are shown only for their own condition.
        preferenceManager.findPreference<PreferenceCategory>(resources.getString(R.string.pref_key_permissions_category))?.isVisible =
            isRestrictivePhone || shouldAskRecordPerm
        // Debug options are wired outside the activity?.let block below, so they work even when no
        // activity is attached.
        preferenceManager.findPreference<Preference>("debug_options")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                onDebugOptionClicked()
            }

        if (isRestrictivePhone) {
            preferenceManager.findPreference<PreferenceCategory>(resources.getString(R.string.pref_key_autostart_category))?.isVisible = true
        }
        if (shouldAskRecordPerm) {
            preferenceManager.findPreference<PreferenceCategory>(resources.getString(R.string.pref_key_battery_category))?.isVisible = true
        }

        // Observers are tied to the fragment's lifecycle. Every LiveData that has an initial value
        // pushes it to its switch on start, and the loaders in onResume then overwrite it.
        // autoStartState drives the ringtone switch, not the autostart entry.
        darkModeState.observe(this) { onThemeSelectChanged(it) }
        autoStartState.observe(this) { onRingtoneSelectChanged(it) }
        callBlockState.observe(this) { onCallBlockingSelected(it) }
        voicemailState.observe(this) { onVoicemailEnabledChanged(it) }
        voicemailEmailState.observe(this) { onEmailChanged(it) }
        callForwardingState.observe(this) { onCallForwardingOptionChanged(it) }
        // Registered once here and removed in onDestroy, so the add and the remove stay paired one
        // to one.
        viewModelKoin.isLoading.addOnPropertyChangedCallback(loadingCallback)
        ringTimesList.observe(this) { onRingTimerListLoaded(it) }
        emailsList.observe(this) { onEmailListLoaded(it) }
        selectedEmail.observe(this) { onEmailSelected(it) }
        callForwardingNumber.observe(this) { onCallForwardingNumberLoaded(it) }
        selectedRingTimer.observe(this) { onRingTimerSelected(it) }
        callRatingSettingsLiveEvent.observe(this) { onCallRatingToggled() }
        anonymousBlockState.observe(this) { onAnonymousBlockStatusChanged(it) }

        // If the fragment has no activity at this point, none of the listeners inside this block
        // are attached.
        activity?.let { act ->
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_battery_optimization))?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Below API 23 battery optimization does not exist, so the click only shows a
                    // toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
                        if (!powerManager.isIgnoringBatteryOptimizations(activity?.packageName)) {
                            val intent = Intent()
                            // This asks the system to exempt this package directly. The result is
                            // ignored, and shouldAskRecordPerm is only re-evaluated the next time
                            // onCreatePreferences runs.
                            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            intent.data = Uri.parse("package:" + act.packageName)
                            requestPermissionLauncher.launch(intent)
                        } else {
                            // Reached when the exemption is already in place; nothing is launched.
                            Toast.makeText(act, "Already granted!", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(act, "Not Applicable!", Toast.LENGTH_SHORT).show()
                    }
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_autostart))?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    openAutoStartSettings()
                    true
                }
            // The `as Boolean` casts in this and the following listeners rely on the keyed
            // preferences being two-state switches; a different preference type would throw a
            // ClassCastException here.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_theme))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickThemeSwitch(newValue as Boolean)
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_ringtone))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickRingtoneSwitch(newValue as Boolean)
                    true
                }
            // Places a call through callHelper to a fixed number, converted by
            // PhoneNumberFormatter.toDialable first.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_support_call))?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    callHelper.callWithNumber(PhoneNumberFormatter.toDialable("5555550123"), view?.context!!)
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_e911))?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    openE911Settings()
                    true
                }
            // The new value is stored locally only; onCallRatingToggled does not run again because
            // of it.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_call_rating))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickRateAllCalls(newValue as Boolean)
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_call_blocking))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickCallBlocking(newValue as Boolean)
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_voicemail_enable))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickVoicemailEnable(newValue as Boolean)
                    true
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_voicemail_email))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickVoicemailEmailEnable(newValue as Boolean)
                    true
                }
            // Returns the helper's verdict, so a false leaves the switch unchanged.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_call_forwarding))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickCallForwardingEnable(newValue as Boolean)
                }
            // Always returns true (see onRingTimeSelected), so the list shows the new pick before
            // the server confirms it.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_ring_time_duration))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onRingTimeSelected(preference, newValue)
                }
            // Same accept-then-confirm pattern as the ring time list; a failed save re-emits
            // selectedEmail to restore the previous pick.
            preferenceManager.findPreference<CustomListPreference>(act.resources.getString(R.string.pref_key_voicemail_email_select))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onEmailPreferenceChanged(preference, newValue)
                }
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_anonymous_block))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    onClickAnonymousBlock(newValue as Boolean)
                    true
                }
            // Sets the initial overlay switch. A stored choice wins; with none, the default is on,
            // except on API 23 and above when the overlay permission is missing. That default is
            // stored, so later creations take the first branch. For example, a first launch on API
            // 29 without permission stores false.
            findPreference<SwitchPreferenceCompat>(act.resources.getString(R.string.pref_key_overlay))?.apply {
                var overlayEnabled = true
                if (OverlaySettings.hasFloatingBtnSetting()) {
                    overlayEnabled = OverlaySettings.isFloatingBtnEnabled()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                        overlayEnabled = false
                    }
                    OverlaySettings.setFloatingBtnEnabled(overlayEnabled)
                }
                isChecked = overlayEnabled
            }
            // The choice is stored before any permission prompt. The launcher result is ignored,
            // and if permission is still missing on return, updateOverlayPreference in onResume
            // turns the switch off and stores false.
            preferenceManager.findPreference<Preference>(act.resources.getString(R.string.pref_key_overlay))?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val enabled = newValue as Boolean
                    OverlaySettings.setFloatingBtnEnabled(enabled)
                    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(requireContext())) {
                        try {
                            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + act.packageName))
                            overlayPermissionLauncher.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e, "No activity found to open SCREEN_OVERLAY")
                        } catch (e: Exception) {
                            Timber.e(e, "Can't open SCREEN_OVERLAY page")
                        }
                    }
                    true
                }
            // Rejects invalid numbers by returning false, so the edit field keeps its previous
            // text; valid numbers are sent through updateCallForwardingNumber.
            preferenceManager.findPreference<EditTextPreference>("pref_call_forwarding_key")?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    onVoicemailNumberChanged(preference, newValue)
                }
        }
    }

    /**
     * Returning true marks the click as handled.
     */
    private fun onDebugOptionClicked(): Boolean {
        DebugMenu.open(requireContext())
        return true
    }

    private fun onRingtoneSelectChanged(it: Boolean) {
        setSwitchValue("ringtoneSelect", it)
    }

    /**
     * Only the explicit YES and NO night bits change darkModeState; any other value, such as
     * UNDEFINED, leaves the previous state. The bits come from this fragment's resources, so they
     * reflect whatever night mode the current configuration applies.
     */
    private fun applySystemNightMode() {
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        Timber.d("System Default night mode -$nightMode")
        when (nightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                Timber.d("System Default night mode -disabled ")
                darkModeState.value = false
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                Timber.d("System Default night mode -enabled")
                darkModeState.value = true
            }
        }
    }

    /**
     * Read synchronously from the repository; the observer then sets the "ringtoneSelect" switch.
     */
    private fun refreshRingtoneState() {
        autoStartState.value = ringtoneSettingsRepository.isSystemDefaultRingtone()
    }

    private fun onThemeSelectChanged(it: Boolean) {
        setSwitchValue("themeSelect", it)
    }

    @SuppressLint("CheckResult")
    private fun loadCallBlockStatus() {
        callBlockingApi.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("setCallBlockStatusSwitch Success")
                callBlockState.value = it.callBlockEnabled
                showPreference("callBlockingKey")
            },
                {
                    Timber.d("setCallBlockStatusSwitch $it")
                })
    }

    /**
     * Looks the key up as a SwitchPreferenceCompat; a missing key does nothing.
     */
    private fun showPreference(prefKey: String) {
        preferenceManager.findPreference<SwitchPreferenceCompat>(prefKey)?.isVisible = true
    }

    @SuppressLint("CheckResult")
    private fun loadAnonymousBlockStatus()
    {
        anonymousBlockApi.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("setAnonymousBlockStatus Success")
                    anonymousBlockState.value = it.selfBlocked
                    showPreference("anonymousBlock")
                },
                {
                    Timber.d("setAnonymousBlockStatus $it")
                })
    }

    /**
     * Setting isChecked from code does not invoke the preference's change listener, so reflecting
     * server state here does not send another request.
     */
    private fun onCallBlockingSelected(it: Boolean) {
        setSwitchValue("callBlockingKey", it)
    }

    @SuppressLint("CheckResult")
    private fun loadVoicemailStatus() {
        voicemailStatusRepository.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("getVoicemailStatus Success $it")
                Timber.d("getVoicemailStatus enabled?${it.voicemailStatus}")
                Timber.d("getVoicemailStatus ringTimers ${it.voicemailTimerOptions}")
                voicemailEnabled.set(it.allowVoicemailEmail)
                voicemailEmailState.value = it.voicemailEmailStatus
                voicemailState.value = it.voicemailStatus
                ringTimesList.value = it.voicemailTimerOptions!!
                selectedRingTimer.value = it.voicemailTimer!!
                selectedEmail.value = it.voicemailEmail!!
                emailsList.value = it.voicemailEmailOptions!!
                preferenceManager.findPreference<PreferenceCategory>("voicemail_preferences_key")?.apply {
                    this.isVisible = true
                }
            },
                {
                    Timber.d("getVoicemailStatus error $it")
                })
            .addTo(disposables)
    }

    @SuppressLint("CheckResult")
    private fun loadVoicemailEmailSettings() {
        callForwardingStatusApi.execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("getCallForwardingStatus Success $it")
                if (it.allowCallForwarding) {
                    Timber.d("getCallForwardingStatus enabled?${it.callForwardStatus}")
                    callForwardingEnabled.set(true)
                    callForwardingState.value = it.callForwardStatus
                    it.callForwardNumber?.run { callForwardingNumber.value = this }
                } else callForwardingEnabled.set(false)
            },
                {
                    Timber.d("getCallForwardingStatus error $it")
                    // API errors show a dialog whose dismissal finishes the host activity, and are
                    // reported through trackError with the error code as a string, or an empty
                    // string when there is none. Other errors are only logged.
                    if (it is ApiException) {
                        view?.context?.let { context ->
                            val errorResponse = it.errorResponse
                            ErrorDialogs.showErrorDialog(
                                context,
                                errorResponse?.message ?: context.getString(R.string.default_error_message),
                            ) { activity?.finish() }
                            viewModelKoin.trackError(errorResponse?.code?.toString().orEmpty(),
                                it.message,
                                errorResponse?.message)
                        }
                    }
                })
            .addTo(disposables)
    }

    /**
     * The ring-time list follows the voicemail switch alone, while the e-mail switch and e-mail
     * list also need the allow flag. For example, with allow true and voicemail off all three are
     * hidden; with allow false and voicemail on only the ring-time list shows.
     */
    private fun onVoicemailEnabledChanged(it: Boolean) {
        preferenceManager.findPreference<SwitchPreferenceCompat>("voicemailEnableKey")?.apply {
            isChecked = it
            preferenceScreen.findPreference<ListPreference>("ringTimeDurationKey")?.isVisible = it
            preferenceScreen.findPreference<SwitchPreferenceCompat>("VoicemailEmailKey")?.isVisible =
                voicemailEnabled.get() && it
            preferenceScreen.findPreference<CustomListPreference>("voiceMailEmailSelectKey")?.isVisible =
                voicemailEnabled.get() && it
        }
    }

    /**
     * The e-mail list stays visible but is greyed out while e-mail delivery is off; its summary is
     * refreshed from selectedEmail.
     */
    private fun onEmailChanged(it: Boolean) {
        preferenceManager.findPreference<SwitchPreferenceCompat>("VoicemailEmailKey")?.apply {
            isChecked = it
            Timber.d("showEmailScreen $it")
            preferenceScreen.findPreference<CustomListPreference>("voiceMailEmailSelectKey")?.apply {
                isEnabled = it
                summary = selectedEmail.value
            }
        }
    }

    /**
     * Both the switch and the number field follow callForwardingEnabled, read at the moment this
     * observer runs.
     */
    private fun onCallForwardingOptionChanged(it: Boolean) {
        preferenceManager.findPreference<SwitchPreferenceCompat>("CallForwardingKey")?.apply {
            isVisible = callForwardingEnabled.get()
            isChecked = it
            preferenceScreen.findPreference<EditTextPreference>("pref_call_forwarding_key")?.apply {
                isVisible = callForwardingEnabled.get()
            }
        }
    }

    /**
     * A missing key is ignored. Because the change listener is not triggered from code, this is
     * the method used for every server-driven update.
     */
    private fun setSwitchValue(prefKey: String, it: Boolean) {
        preferenceManager.findPreference<SwitchPreferenceCompat>(prefKey)?.apply {
            isChecked = it
        }
    }

    /**
     * Each success handler below clears isLoading and then publishes the confirmed value, which
     * redraws the matching preference through its observer.
     */
    private fun onRingTimeUpdated(ringDuration: String) {
        Timber.d("updateVoicemailStatusUseCase set ring duration success")
        viewModelKoin.isLoading.set(false)
        selectedRingTimer.value = ringDuration
    }

    /**
     * `enable` is the value the use case emits on success, not the value that was sent.
     */
    private fun onCallBlockingEnabled(enable: Boolean) {
        viewModelKoin.isLoading.set(false)
        callBlockState.value = enable
    }

    private fun onCallForwardingUpdated(enable: Boolean) {
        Timber.d("setCallForwardingUseCase success")
        callForwardingState.value = enable
        viewModelKoin.isLoading.set(false)
    }

    private fun onCallForwardingNumberSaved(number: String) {
        Timber.d("setCallForwardingUseCase success")
        viewModelKoin.isLoading.set(false)
        callForwardingNumber.value = number
    }

    private fun updateVoicemailStatus(enable: Boolean) {
        Timber.d("updateVoicemailStatusUseCase success")
        viewModelKoin.isLoading.set(false)
        voicemailState.value = enable
    }

    private fun updateVoicemailEmailStatus(enable: Boolean) {
        Timber.d("updateVoicemailEmailStatusUseCase success")
        viewModelKoin.isLoading.set(false)
        voicemailEmailState.value = enable
    }

    /**
     * Linear scan in which the last equal item wins and no match gives index 0. For example, list
     * ["5","10","15"] with "10" selected gives index 1. setValueIndex only takes effect once
     * entryValues are set, so on the first load before the list arrives it does nothing.
     */
    private fun onRingTimerSelected(selectedRingTimer: String) {
        Timber.d("selectedRingTimer $selectedRingTimer")
        var defValue = 0
        ringTimesList.value?.forEachIndexed { index, item -> if (item == selectedRingTimer) defValue = index }
        Timber.d("selectedRingTimer def value $defValue")
        preferenceManager.findPreference<ListPreference>("ringTimeDurationKey")?.apply {
            this.setValueIndex(defValue)
        }
    }

    /**
     * An empty number leaves the summary as it was.
     */
    private fun onCallForwardingNumberLoaded(callForward: String?) {
        Timber.d("callForwardingNumber $callForward")
        preferenceManager.findPreference<EditTextPreference>("pref_call_forwarding_key")?.apply {
            if (callForward!!.isNotEmpty())
                summary = callForward
        }
    }

    /**
     * Finds the index the same way as onRingTimerSelected; the summary always shows the given
     * address, even if it is not in the list.
     */
    private fun onEmailSelected(selectedEmail: String) {
        Timber.d("selectedEmail $selectedEmail")
        var defValue = 0
        emailsList.value?.forEachIndexed { index, item -> if (item == selectedEmail) defValue = index }
        Timber.d("selectedEmail def value $defValue")
        preferenceManager.findPreference<CustomListPreference>("voiceMailEmailSelectKey")?.apply {
            this.setValueIndex(defValue)
            summary = selectedEmail
        }
    }

    /**
     * Receives the server's address list and installs it as both entries and values; the value
     * previously stored in the preference is re-selected by findIndexOfValue before the values are
     * replaced.
     */
    private fun onEmailListLoaded(emailsList: List<String>?) {
        Timber.d("voicemail emailList $emailsList")
        preferenceManager.findPreference<CustomListPreference>("voiceMailEmailSelectKey")?.apply {
            this.entries = emailsList!!.toTypedArray()
            this.setValueIndex(findIndexOfValue(this.value))
            // The values are the entries themselves (the strings compared and sent). Set after the line
            // above, which on the first load has no value to find.
            this.entryValues = this.entries
        }
    }

    /**
     * Same handling as onEmailListLoaded, applied to the ring-time list.
     */
    private fun onRingTimerListLoaded(ringTimerList: List<String>?) {
        Timber.d("voicemail ringTimerList $ringTimerList")
        preferenceManager.findPreference<ListPreference>("ringTimeDurationKey")?.apply {
            this.entries = ringTimerList!!.toTypedArray()
            this.setValueIndex(findIndexOfValue(this.value))
            // The values are the entries themselves (the strings compared and sent). Set after the line
            // above, which on the first load has no value to find.
            this.entryValues = this.entries
        }
    }

    private fun onAnonymousBlockStatusChanged(isEnabled: Boolean) {
        setSwitchValue("anonymousBlock", isEnabled)
    }

    /**
     * The default night mode is applied app-wide, the choice is stored under "themeSelected", and
     * the activity is recreated so the new theme takes effect; both branches recreate.
     */
    private fun onClickThemeSwitch(it: Boolean) {
        if (it) {
            setDarkMode()
            saveThemeSelection("dark")
            activity?.recreate()
        } else {
            setLightMode()
            saveThemeSelection("light")
            activity?.recreate()
        }
    }

    private fun setDarkMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun setLightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * The user's choice is stored first; if isFlagSet then reports false, setFlagEnabled(true) is
     * called. onCallRatingToggled reads isFlagSet to decide whether the profile's feature bit
     * still forces the switch on.
     */
    private fun onClickRateAllCalls(it: Boolean) {
        Timber.d("MJ SettingsFragment:onClickRateAllCalls $it")
        callRatingSettingsRepository.setFlag(it)
        if(!callRatingSettingsRepository.isFlagSet())callRatingSettingsRepository.setFlagEnabled(true)
    }

    /**
     * Reported once per view creation, not on each resume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appScreenTracker.trackScreen(Screen.SettingsScreen)
    }

    private fun onClickRingtoneSwitch(it: Boolean) {
        Timber.d("onClickRingtoneSwitch")
        Timber.d("MJ:onClickRingtoneSwitch $it")
        ringtoneSettingsRepository.setSystemDefaultRingtone(it)
    }

    @SuppressLint("CheckResult")
    private fun onClickCallBlocking(it: Boolean) {
        val enabled = if (it) ENABLED_VALUE else DISABLED_VALUE
        viewModelKoin.isLoading.set(true)
        setCallBlockingUseCase.execute(enabled)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCallBlockingEnabled(it)
            },
                { errorHandler ->
                    viewModelKoin.isLoading.set(false)
                    callBlockState.value = !it
                    Timber.d("onClickCallBlocking $errorHandler")
                    showErrorToast(errorHandler)
                })
    }

    /**
     * Unresolvable hosts get a long no-internet message; every other error gets a short generic
     * one.
     */
    private fun showErrorToast(it: Throwable) {
        if (it is UnknownHostException) {
            Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        } else
            Toast.makeText(view?.context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("CheckResult")
    private fun onClickAnonymousBlock(it: Boolean) {
        if (it) {
            viewModelKoin.isLoading.set(true)
            anonymousBlocking.execute(ANONYMOUS_TYPE, "")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModelKoin.isLoading.set(false)
                    anonymousBlockState.value = true
                }, {
                    viewModelKoin.isLoading.set(false)
                    anonymousBlockState.value = false
                    if (it.message.toString() == LEGAL_BLOCK_CODE){
                        anonymousBlockState.value = true
                    }
                    showErrorToast(it)
                })
        } else {
            viewModelKoin.isLoading.set(true)
            anonymousUnblocking.execute(ANONYMOUS_TYPE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewModelKoin.isLoading.set(false)
                    anonymousBlockState.value = false
                }, {
                    viewModelKoin.isLoading.set(false)
                    anonymousBlockState.value = true
                    if (it.message.toString() == LEGAL_BLOCK_CODE){
                        anonymousBlockState.value = false
                    }
                    showErrorToast(it)
                })
        }
    }

    private fun openE911Settings() {
        Timber.d("Settings911Activity calling SettingsFragment openE911Settings")
        // Opens Settings911Activity with true, empty strings and zero values as its arguments.
        Settings911Activity.start(view?.context, true, Pair("", ""), Triple("", 0, 0), "")
    }

    /**
     * Turning e-mail delivery on sends the current selectedEmail; turning it off sends null as the
     * address.
     */
    private fun onClickVoicemailEmailEnable(it: Boolean) {
        val enabled = if (it) ENABLE_VALUE else DISABLE_VALUE
        val selectedEmail =
            if (it)
                this.selectedEmail.value
            else null
        viewModelKoin.isLoading.set(true)
        voicemailEmailRepository.execute(enabled, selectedEmail)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateVoicemailEmailStatus(it)
            }, { error ->
                Timber.d("onClickVoicemailEmailEnable $error")
                // API errors show the finishing dialog and are tracked; afterwards every error
                // also reverts the switch and shows a toast, so an API error produces both a
                // dialog and a toast.
                if (error is ApiException) {
                    showApiError(view?.context, error)
                }
                viewModelKoin.isLoading.set(false)
                voicemailEmailState.value = !it
                showErrorToast(error)
            }).addTo(disposables)
    }

    /**
     * Passes null as the ring time, so only the on/off state changes; on error the switch reverts
     * to !it.
     */
    private fun onClickVoicemailEnable(it: Boolean) {
        val enabled = if (it) ENABLE_VALUE else DISABLE_VALUE
        viewModelKoin.isLoading.set(true)
        voicemailRepository.execute(enabled, null)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateVoicemailStatus(it)
            }, { error ->
                Timber.d("onClickVoicemailEnable error $error")
                viewModelKoin.isLoading.set(false)
                voicemailState.value = !it
                showErrorToast(error)
            }).addTo(disposables)
    }

    private fun onAccountNumberLoaded(account: Account) {
        Timber.d("trackAccountDataUseCase number ${account.number}")
        // Stored for isValidPhoneNumber, which refuses to forward calls to the account's own
        // number.
        accountNumber = account.number
    }

    /**
     * When a number is stored the request is sent and true is returned, so the switch flips at
     * once, and an error later writes back the pre-click state. When the number is missing,
     * callForwardingState is re-asserted to the current value and false tells the preference to
     * keep its old state.
     */
    private fun onClickCallForwardingEnable(it: Boolean): Boolean {
        val number = callForwardingNumber.value
        // Both turning forwarding on and turning it off require a stored number. Without one the
        // change is refused (false) and nothing is sent.
        return if (!number.isNullOrEmpty()) {
            val callForwarding = CallForwarding(it, number)
            viewModelKoin.isLoading.set(true)
            callForwardingApi.execute(callForwarding)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onCallForwardingUpdated(it)
                }, { error ->
                    Timber.d("setCallForwardingUseCase error $error")
                    callForwardingState.value = !it
                    viewModelKoin.isLoading.set(false)
                    showErrorToast(error)
                }).addTo(disposables)
            true
        } else {
            callForwardingState.value = !it
            Toast.makeText(requireContext(),
                "Call Forwarding number must be set to turn ON feature",
                Toast.LENGTH_LONG).show()
            false
        }
    }

    /**
     * Handles failures when saving a forwarding number: API errors also get the finishing dialog
     * and tracking, and every error clears isLoading and shows a toast.
     */
    private fun invokeCallForwardingError(it: Throwable) {
        Timber.d("setCallForwardingUseCase error $it")
        if (it is ApiException) {
            view?.context?.let { context ->
                val errorResponse = it.errorResponse
                ErrorDialogs.showErrorDialog(
                    context,
                    errorResponse?.message ?: context.getString(R.string.default_error_message),
                ) { activity?.finish() }
                viewModelKoin.trackError(errorResponse?.code?.toString().orEmpty(), it.message, errorResponse?.message)
            }
        }
        viewModelKoin.isLoading.set(false)
        showErrorToast(it)
    }

    /**
     * Sends the current e-mail on/off state unchanged together with the new address, so only the
     * address changes.
     */
    private fun updateVoicemailEmail(email: String) {
        val enabled = if (voicemailEmailState.value!!) ENABLE_VALUE else DISABLE_VALUE
        viewModelKoin.isLoading.set(true)
        voicemailEmailRepository.execute(enabled, email)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onVoicemailEmailSaved(email)
            }, {
                onVoicemailEmailFailed(it)
            }).addTo(disposables)
    }

    private fun onVoicemailEmailSaved(it: String) {
        Timber.d("updateVoicemailEmailStatusUseCase set email success")
        viewModelKoin.isLoading.set(false)
        selectedEmail.value = it
    }

    /**
     * Uses the same re-emit as onVoicemailEmailFailed: observers put the previous ring time back
     * on the list.
     */
    private fun onRingTimeUpdateFailed(it: Throwable) {
        // Re-emits the current value so observers restore the previous selection
        selectedRingTimer.value = selectedRingTimer.value
        viewModelKoin.isLoading.set(false)
        Timber.e(it, "updateVoicemailStatusUseCase set ring duration failed $it")
        showErrorToast(it)
    }

    private fun onVoicemailEmailFailed(it: Throwable) {
        // Re-emits the current value so observers restore the previous selection
        selectedEmail.value = selectedEmail.value
        Timber.d("updateVoicemailEmailStatusUseCase set email failed $it")
        if (it is ApiException) {
            showApiError(view?.context, it)
        }
        viewModelKoin.isLoading.set(false)
        showErrorToast(it)
    }

    /**
     * With a null context nothing happens, not even tracking. Dismissing the dialog finishes the
     * host activity.
     */
    private fun showApiError(context: Context?, it: ApiException) {
        if (context != null) {
            val errorResponse = it.errorResponse
            ErrorDialogs.showErrorDialog(
                context,
                errorResponse?.message ?: context.getString(R.string.default_error_message),
            ) { activity?.finish() }
            viewModelKoin.trackError(errorResponse?.code?.toString().orEmpty(), it.message, errorResponse?.message)
        }
    }

    /**
     * Validates a new call forwarding number; a false return makes the edit field reject the
     * input. newValue is cast to String, which holds for an EditTextPreference.
     */
    private fun onVoicemailNumberChanged(preference: Preference, newNumber: Any?): Boolean {
        return if (isValidPhoneNumber(newNumber as String)) {
            updateCallForwardingNumber(newNumber.toString())
            true
        } else
            false
    }

    /**
     * Keeps the current forwarding on/off state, with null treated as false, and sends it together
     * with the new number.
     */
    private fun updateCallForwardingNumber(it: String) {
        val enabled = callForwardingState.value ?: false
        val callForwarding = CallForwarding(enabled, it)
        viewModelKoin.isLoading.set(true)
        callForwardingApi.execute(callForwarding)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCallForwardingNumberSaved(it)
            }, {
                invokeCallForwardingError(it)
            }).addTo(disposables)
    }

    /**
     * Accepts exactly ten characters that match Patterns.PHONE and differ from accountNumber. For
     * example, "2125550100" passes unless it equals the account number, while "212-555-0100" has
     * twelve characters and fails. Every rejection shows a toast.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        return if ((phone.length == 10 && Patterns.PHONE.matcher(phone)
                .matches()) && phone.isNotEmpty()
            && phone != accountNumber
        ) {
            true
        } else {
            Toast.makeText(requireContext(), "Not a valid phone number", Toast.LENGTH_SHORT)
                .show()
            false
        }
    }

    /**
     * One manufacturer gets a vendor intent action started directly, followed by a return. Five
     * others get an explicit component, and one of those also gets a data URI. Any other
     * manufacturer gets a toast and still runs the lookup below with the empty intent.
     */
    private fun openAutoStartSettings() {
        Timber.d("in AutoStartUp")
        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            when {
                "xiaomi".equals(manufacturer, ignoreCase = true) -> {
                    startActivity(Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname",
                        activity?.packageName))
                    return
                }
                "oppo".equals(manufacturer, ignoreCase = true) -> intent.component =
                    ComponentName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity")
                "vivo".equals(manufacturer, ignoreCase = true) -> intent.component =
                    ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")

                "Letv".equals(manufacturer, ignoreCase = true) -> intent.component =
                    ComponentName(
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity")

                "Honor".equals(manufacturer, ignoreCase = true) -> intent.component =
                    ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity")

                "Asus".equals(manufacturer, ignoreCase = true) -> {
                    intent.component = ComponentName("com.asus.mobilemanager",
                        "com.asus.mobilemanager.powersaver.PowerSaverSetting")
                    intent.data = Uri.parse("mobilemanager://function/entry/AutoStart")
                }
                else -> {
                    Toast.makeText(view?.context, "Not Applicable!", Toast.LENGTH_SHORT).show()
                }
            }

            // Checks that some activity can handle the intent before starting it; when none can, a
            // snackbar with an OK action is shown instead.
            val list =
                activity?.packageManager?.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY)
            if (list?.size!! > 0) {
                startActivity(intent)
            } else {
                SnackbarHelper.showSnackbar(
                    requireView(),
                    resources.getString(R.string.autostart_not_available),
                    R.string.action_ok, "SettingsFragment")
            }

        } catch (e: Exception) {
            Timber.e(e, "Problem in opening AutoStart Permission Activity")
            Toast.makeText(view?.context, "Already enabled!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * A null value or the current ring time sends nothing. For example, with "20" selected,
     * picking "20" again makes no request. The method always returns true, so the list shows the
     * pick at once and relies on onRingTimeUpdateFailed to restore it.
     */
    private fun onRingTimeSelected(preference: Preference, newValue: Any?): Boolean {
        Timber.d("onPreferenceChangeListener selected RingTimeDuration $newValue")

        val oldId = selectedRingTimer.value ?: ""
        if ((newValue != null) && (oldId != newValue)) {
            updateVoicemailRingTime(newValue as String)
        }
        return true
    }

    /**
     * Sends the current voicemail on/off state with the new ring time, so only the timer changes;
     * the `!!` relies on voicemailState's initial value.
     */
    private fun updateVoicemailRingTime(newValue: String) {
        val enabled = if (voicemailState.value!!) ENABLE_VALUE else DISABLE_VALUE
        viewModelKoin.isLoading.set(true)
        voicemailRepository.execute(enabled, newValue)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onRingTimeUpdated(newValue)
            }, {
                onRingTimeUpdateFailed(it)
            }).addTo(disposables)
    }

    /**
     * Same guard as onRingTimeSelected: null or the current address sends nothing, and true is
     * always returned.
     */
    private fun onEmailPreferenceChanged(preference: Preference, newValue: Any?): Boolean {
        Timber.d("onPreferenceChangeListener selected Email$newValue")
        val oldId = selectedEmail.value ?: ""
        if ((newValue != null) && (oldId != newValue)) {
            updateVoicemailEmail(newValue as String)
        }
        return true
    }

    private fun onGreetingChanged(preference: Preference, newValue: Any?): Boolean {
        preference.summary = newValue.toString()
        greetingPreference.setE911Number(newValue.toString())
        return true
    }

    private fun setOnPreferenceChange(key: String, action: (Preference, Any) -> Unit) {
        preferenceManager.findPreference<Preference>(key)?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                action(preference, newValue)
                true
            }
    }

    private fun setOnPreferenceClick(key: String, action: () -> Unit) {
        preferenceManager.findPreference<Preference>(key)?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                action()
                true
            }
    }

    /**
     * MainActivity.preferences is a shared static; edit {} from core-ktx applies the change
     * asynchronously.
     */
    private fun saveThemeSelection(theme: String) {
        MainActivity.preferences!!.edit {
            putString("themeSelected", theme)
        }
    }

    private fun onCallRatingToggled() {
        // Reads the "melvaNix" switch and fetches the profile; the switch is changed only after
        // the fetch succeeds and the feature string is non-empty.
        preferenceManager.findPreference<SwitchPreferenceCompat>("melvaNix")?.let { callRatingSwitch ->
            accountRepository.getProfile()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.enableFeaturesBits.isNotEmpty()) {
                        // The second feature flag forces call rating on until the user has set it
                        val rateFlag = it.enableFeaturesBits.substring(1, 2)
                        callRatingSwitch.isChecked =
                            if (rateFlag != "1" || callRatingSettingsRepository.isFlagSet()) callRatingSettingsRepository.isFlagCleared() else true
                    }
                }, {
                    // Errors leave the switch unchanged
                })
        }
    }

    /**
     * hasPerm is true below API 23, or when overlays may be drawn. With permission, the normal
     * summary is shown. A checked switch without permission is turned off, false is stored, and
     * the summary is replaced by the missing-permission text, colored across its full length. An
     * unchecked switch only gets its summary updated.
     */
    private fun updateOverlayPreference() {
        val hasPerm = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
            requireContext()))
        val preference = findPreference<SwitchPreferenceCompat>(resources.getString(R.string.pref_key_overlay))
        val missingPermissionText = getString(R.string.overlay_permission_missing)
        val text = SpannableString(missingPermissionText)
        text.setSpan(ForegroundColorSpan(Color.parseColor("#df6962")),
            0,
            missingPermissionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        preference?.apply {
            if (hasPerm) {
                summary = getString(R.string.overlay_permission_summary)
            }
            if (isChecked) {
                isChecked = hasPerm
                OverlaySettings.setFloatingBtnEnabled(isChecked)
                if (!hasPerm)
                    summary = text
            }
        }
    }

    /**
     * ENABLED_VALUE and DISABLED_VALUE go to the call blocking request, while ENABLE_VALUE and
     * DISABLE_VALUE go to the voicemail and voicemail e-mail requests. LEGAL_BLOCK_CODE is
     * compared against error messages in onClickAnonymousBlock.
     */
    companion object {
        private const val LEGAL_BLOCK_CODE = "451"
        const val REQUEST_CODE = 1574
        const val ENABLED_VALUE = "1"
        const val DISABLED_VALUE = "0"
        const val SHOW_DEBUG_OPTIONS = true
        const val SHOW_AUTO_START = true
        const val ENABLE_VALUE = "enable"
        const val DISABLE_VALUE = "disable"
        const val ANONYMOUS_TYPE = "ANONYMOUS"
    }

    /**
     * Case-insensitive match against the same six manufacturer names that openAutoStartSettings
     * handles; any other name returns false, which keeps the autostart category hidden.
     */
    private fun isRestrictiveOem(manufacturer:String):Boolean{
        return (manufacturer.equals("xiaomi",true) ||
                manufacturer.equals("oppo",true)||
                manufacturer.equals("vivo",true)||
                manufacturer.equals("Letv",true)||
                manufacturer.equals("Honor",true)||
                manufacturer.equals("Asus",true))
    }
}
