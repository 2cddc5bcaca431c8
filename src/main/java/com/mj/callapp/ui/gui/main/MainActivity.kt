/*
 * Runs the main screen. onCreate builds one fragment per Tab into a ViewPager2, labels each tab
 * through tabTitle and tabCountView, registers the location and update launchers, and starts the
 * permission chain. Tab choice arrives as a Tab.name extra, through onCreate or onNewIntent, then
 * selectTab, then setChosenSession. Companion subjects and LiveData are shared by the whole
 * process, while each instance's disposables are cleared by release and disposed in onDestroy.
 * Permission results come back through the overridden callbacks to the permission extension
 * functions, which call back into the on… and showRationale… methods here.
 */
package com.mj.callapp.ui.gui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.account.AccountDataObservableUseCase
import com.google.android.material.tabs.TabLayoutMediator
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.AppScreen
import com.mj.callapp.InAppUpdateManager
import com.mj.callapp.R
import com.mj.callapp.addTo
import com.mj.callapp.data.authorization.service.pojo.AuthorizationService
import com.mj.callapp.databinding.MainDrawerBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.LocationManager
import com.mj.callapp.ui.LocationUiUtils
import com.mj.callapp.ui.gui.chats.ChatHostFragment
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.gui.contacts.ContactsFragment as ContactListFragment
import com.mj.callapp.ui.gui.dialer.DialerFragment
import com.mj.callapp.ui.gui.recents.RecentListTabFragment
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.voicemail.VoicemailFragment
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.dispatcher.PermissionRequest
import timber.log.Timber
import app.analytics.events.AnalyticsEvent as ProvisionReason

/**
 * The main screen: the tabs (dialer, recents, messages, voicemail, contacts) in a pager under the
 * toolbar, the navigation drawer with the account and its actions, and the start-up checks
 * (permissions, location, in-app update, pending shared text or sms: link).
 */
class MainActivity : BaseActivity(), PermissionCommandSource {

    /** The tabs, in the order the pager shows them. */
    enum class Tab { DIALER, RECENTS, SMS, VOICEMAIL, CONTACTS }

    /**
     * Companion members live as long as the process, not the activity, so the flags and subjects
     * outlive recreation and are shared by every instance.
     */
    companion object {
        /**
         * The value is a Tab.name string; setChosenSession ignores any string that matches no Tab.
         */
        private const val EXTRA_TAB = "tab"

        /** The theme preferences ("ThemePreferences", key "themeSelected"), set by MainApplication. */
        var sharedPrefs: SharedPreferences? = null

        /** The same theme preferences, written by the settings screen. */
        var preferences: SharedPreferences? = null

        /** Set when the main screen opens from the launcher: the session counts as new. */
        var isInteractive = false

        /** Set when the main screen opens for the first time after sign-in. */
        var isFirstFlag = false

        /**
         * emitEmptyString pushes "" here; a PublishSubject keeps no history, so a subscriber that
         * attaches later misses earlier values.
         */
        val textEvents: PublishSubject<String> = PublishSubject.create()

        /** "ask_location" asks the main screen for the country code, "do_not_ask_location" stops. */
        val locationSubject: PublishSubject<String> = PublishSubject.create()

        /** The country codes the main screen fetches ("00" when location tracking is off). */
        val countryCodeSubject: PublishSubject<String> = PublishSubject.create()

        /**
         * hide() hands out countryCodeSubject as a plain Observable, so readers cannot call onNext
         * on it.
         */
        val locationEvents: Observable<String> = countryCodeSubject.hide()

        /** True asks the SMS tab to open the call screen (CallScreenNavigator). */
        val navigationRequested = MutableLiveData<Boolean>()

        /** Where the FCM token stands, as MainApplication last reported it. */
        val fetchState = MutableLiveData(TokenStorageState.NotFetchedYet)

        /**
         * postValue lets any thread call this; the value is applied later on the main thread, and
         * when several are posted before that, only the last is delivered.
         */
        fun setFetchState(state: TokenStorageState) {
            Timber.d("FCM token state $state")
            fetchState.postValue(state)
        }

        /**
         * CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity at the top of the
         * task, so the tab extra then arrives through onNewIntent instead of onCreate.
         */
        fun createIntent(context: Context, tab: Tab): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_TAB, tab.name)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Resets both companion flags to false.
         */
        fun open(context: Context) = open(context, false, false)

        /**
         * The flags are written before the start, so the new screen reads them from the companion;
         * the intent has no tab extra, so selectTab changes nothing.
         */
        fun open(context: Context, isFirst: Boolean, interactive: Boolean) {
            isFirstFlag = isFirst
            isInteractive = interactive
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /**
         * A null tab gives a bare intent with no extra or flags; otherwise createIntent adds the
         * tab name and the reuse flags.
         */
        fun start(context: Context, tab: Tab? = null) {
            context.startActivity(
                if (tab == null) Intent(context, MainActivity::class.java) else createIntent(context, tab)
            )
        }

        /**
         * startWithTab, navigateTo and openDialer all delegate to start unchanged; openDialer
         * opens whichever tab it is given, not only DIALER.
         */
        fun startWithTab(context: Context, tab: Tab) = start(context, tab)

        fun navigateTo(context: Context, tab: Tab) = start(context, tab)

        fun openDialer(context: Context, tab: Tab) = start(context, tab)
    }

    /**
     * Koin resolves these lazily on first access; the internal ones are reached by the top-level
     * getters at the end of this file.
     */
    internal val viewModel: MainViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    internal val accountDataUseCase: AccountDataObservableUseCase by inject()
    internal val signUpService: AuthorizationService by inject()

    /**
     * Assigned in onCreate, so currentTab, setChosenSession and showSMSTab must not run before it.
     */
    private lateinit var binding: MainDrawerBinding
    private lateinit var inAppUpdateManager: InAppUpdateManager
    /**
     * refreshLocation passes this launcher on, so it must be registered before any location
     * refresh.
     */
    private lateinit var locationLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Holds the locationSubject subscription and anything added through getDisposables; once
     * onDestroy disposes it, anything added later is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Exposed through getPermissionEvents; each event pairs a string with a callback.
     */
    private val permissionEvents: PublishSubject<Pair<String, () -> Unit>> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each created instance overwrites the companion's preferences with the same named file.
        preferences = getSharedPreferences("ThemePreferences", Context.MODE_PRIVATE)
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyRootInsets(binding.root)
        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        binding.setMainViewModel(viewModel)
        binding.callHome.setActivity(this)
        binding.callHome.setMainViewModel(viewModel)

        // The toolbar must become the action bar before the toggle is built on it; syncState then
        // matches the icon to the drawer's current state.
        setSupportActionBar(binding.chatListTabs.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.chatListTabs.toolbar, R.string.app_name, R.string.app_name
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // While the drawer is open, back only closes it; otherwise resetBackPressedCallback
        // handles the press.
        addBackPressedHandler {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                resetBackPressedCallback()
            }
        }

        // The five fragments are built once and reused by the adapter, so position n is always
        // Tab.entries[n] (position 2 is SMS).
        val fragments = Tab.entries.map { tabFragment(it) }
        binding.chatListTabs.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Each tab gets its title, then an icon from layoutId when the page is a
        // ScreenViewFactory, and last a custom count view when tabCountView gives one.
        TabLayoutMediator(binding.chatListTabs.tabLayout, binding.chatListTabs.viewPager) { tab, position ->
            tab.text = getString(tabTitle(Tab.entries[position]))
            (fragments[position] as? ScreenViewFactory)?.layoutId?.let { tab.setIcon(it) }
            tabCountView(Tab.entries[position], fragments[position])?.let { tab.customView = it.createView(layoutInflater, tab.view, viewModel) }
        }.attach()
        // Applies a tab from the launching intent, if it carries one.
        selectTab(intent)

        // Result launchers must be registered before the activity is started, so both are set up
        // in onCreate; a refused location resolution opens the settings-or-logout dialog.
        locationLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) refreshLocation() else triggerSettingsRefresh()
        }
        val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            inAppUpdateManager.onActivityResult(result)
        }
        // The manager takes the update launcher, so it is built after it; onResume and onDestroy
        // assume this lateinit is set.
        inAppUpdateManager = InAppUpdateManager(this, updateLauncher)

        // Paired with unbind in onDestroy.
        PermissionCommandSource.PermissionCommandBinder.bind(this)
        // Only "ask_location" starts the tracking coroutine; any other string is ignored.
        // lifecycleScope cancels the coroutine when this activity is destroyed.
        locationSubject.subscribe { request ->
            if (request == "ask_location") lifecycleScope.launch { TrackLocationCoroutine(Ref.ObjectRef(), this@MainActivity)() }
        }.addTo(disposables)

        // Any non-null value opens sign-in and finishes this screen, so back cannot return to it.
        viewModel.credentialsRemovedMessage.observe(this) { removed ->
            if (removed != null) {
                SignInActivity.start(this, "getLogoutEvent()")
                finish()
            }
        }

        analytics.trackScreen(AppScreen.MainActivityScreen)
        // Starts the chain of call permissions, then notifications, then contacts, each step run
        // from the previous one's callback; a refused call request ends the chain.
        requestCallPermissions()
        // A failed location check is logged and swallowed, so it cannot crash start-up.
        lifecycleScope.launch {
            try {
                checkLocation(Ref.ObjectRef<Boolean>().apply { element = false }, false, currentTab().name)
            } catch (e: Exception) {
                Timber.e(e, "Location check failed")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so later reads see the new extra rather than the
        // launch one.
        setIntent(intent)
        selectTab(intent)
    }

    override fun onResume() {
        super.onResume()
        // Both checks run on every return to the foreground, not only at creation.
        inAppUpdateManager.checkInstallStatus()
        openPendingMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes what onCreate set up: the update listener, the permission binder, and all
        // subscriptions.
        inAppUpdateManager.unregisterListener()
        PermissionCommandSource.PermissionCommandBinder.unbind(this)
        disposables.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request code is acted on; other codes fall through.
        handleOverlayResult(requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the code and results to the two-argument extension, which routes by request code;
        // the parameter lists differ, so this does not recurse.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun tabFragment(tab: Tab): Fragment = when (tab) {
        Tab.DIALER -> DialerFragment()
        Tab.RECENTS -> RecentListTabFragment.newInstance()
        Tab.SMS -> androidx.navigation.fragment.NavHostFragment.create(R.xml.chat_navigation) // ChatHostFragment is the graph's start destination
        Tab.VOICEMAIL -> VoicemailFragment.newInstance()
        Tab.CONTACTS -> ContactListFragment()
    }

    /**
     * The tab fragments whose ScreenViewFactory view is the tab's look: title and icon with the unseen-call,
     * unread-text or unheard-voicemail count. The SMS page hosts the chat navigation, so its list fragment's view.
     */
    private fun tabCountView(tab: Tab, fragment: Fragment): ScreenViewFactory? = when (tab) {
        // RecentListTabFragment and VoicemailFragment must implement ScreenViewFactory, or this
        // cast throws while the tabs attach; for SMS a fresh ChatListTabFragment is built only to
        // make the tab view.
        Tab.RECENTS, Tab.VOICEMAIL -> fragment as ScreenViewFactory
        Tab.SMS -> ChatListTabFragment()
        else -> null
    }

    private fun tabTitle(tab: Tab): Int = when (tab) {
        Tab.DIALER -> R.string.TabNameDialpad
        Tab.RECENTS -> R.string.TabNameCallLog
        Tab.SMS -> R.string.TabNameMessages
        Tab.VOICEMAIL -> R.string.voicemailName
        Tab.CONTACTS -> R.string.TabNameContacts
    }

    /**
     * Maps the pager position back to a Tab by ordinal, which holds while the adapter has one page
     * per entry in the same order.
     */
    private fun currentTab(): Tab = Tab.entries[binding.chatListTabs.viewPager.currentItem]

    private fun selectTab(intent: Intent?) {
        // An intent without the extra leaves the current page.
        val name = intent?.getStringExtra(EXTRA_TAB) ?: return
        setChosenSession(name)
    }

    /** Shows the tab of that name (Tab.name); an unknown name leaves the current tab. */
    fun setChosenSession(selectedTab: String) {
        // Matching is exact: "SMS" selects page 2, while "sms" does nothing; false skips the
        // scroll animation.
        Tab.entries.firstOrNull { it.name == selectedTab }?.let {
            binding.chatListTabs.viewPager.setCurrentItem(it.ordinal, false)
        }
    }

    /** The drawer's messages entry. */
    fun showSMSTab(view: View) {
        // The drawer closes before the pager jumps to the messages page.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        setChosenSession(Tab.SMS.name)
    }

    /** Text shared from another app or an sms: link kept by InitActivity goes to a new message (shared text: the messages tab opens it). */
    private fun openPendingMessage() {
        // Either pending value opens the messages page; a new-message screen starts only when
        // there is no shared text, that is, for an sms: number alone.
        if (InitActivity.getSharedText() != null || InitActivity.getSmsNumber() != null) {
            setChosenSession(Tab.SMS.name)
            if (InitActivity.getSharedText().isNullOrEmpty()) MessageCreateNewActivity.start(this)
        }
    }

    /** Location tracking is off for this account: nothing to ask. */
    fun handleLocationTurnOn() {
        Timber.d("Location tracking is off")
    }

    /** Location permission granted: fetch the country code for the waiting request. */
    fun refreshLocation() {
        // On success the first element of the fetched pair goes to countryCodeSubject, which
        // readers see as locationEvents; the extra lambda calls triggerSettingsRefresh, like a
        // refused resolution.
        LocationManager.fetchLocationAndProceed(
            this,
            LocationManager.ContentName.MAIN_ACTIVITY_RE_PROV,
            LocationManager.PieceName.LOCATION_TURN_ON,
            AnalyticsEvent.RE_PROVISION,
            ProvisionReason.PENDING_TRANS_IN_APP.value,
            locationLauncher,
            LocationManager.ContentName.MAIN_ACTIVITY_RE_PROV.contentName,
            { triggerSettingsRefresh() }
        ) { location -> countryCodeSubject.onNext(location.first) }
    }

    /** Location refused: allow it in the settings, or log out. */
    fun triggerSettingsRefresh() {
        // One action logs out through the view model; the other opens the app settings and logs an
        // interaction naming the piece chosen.
        LocationUiUtils.showLogoutDialog(
            this,
            getString(R.string.locationPermissionDeniedMessage),
            { viewModel.logout() },
            { pieceName ->
                LocationUiUtils.openAppSettings(this, {
                    analytics.logInteraction(LocationManager.ContentName.MAIN_ACTIVITY_RE_PROV.contentName, "Open App details success", pieceName.pieceName)
                }, { e -> Timber.e(e, "Unable to open the app settings") })
            },
            analytics,
            AppScreen.MainActivityScreen,
            AnalyticsEvent.RE_PROVISION
        )
    }

    // Permission results (PermissionsKt)

    fun onInitialPermissionsOk() {
        // Call permissions are held, so the chain moves on to notifications.
        requestNotificationPermission()
    }

    fun onNotificationPermissionOk() {
        requestContactsPermission()
    }

    /**
     * Grant and refusal both move on to contacts, so the notification answer never stops the
     * chain.
     */
    fun onNotificationPermissionDenied() {
        requestContactsPermission()
    }

    fun initContactRepository() {
        // Reached on a contacts grant, whether the permission was already held or just given.
        viewModel.refreshDeviceContacts()
    }

    /** Microphone granted: the waiting permission command runs. */
    fun onRecordAudioDenied() {
        // Runs both when the microphone is already held and after the first-request dialog grants
        // it.
        emitEmptyString()
    }

    fun emitEmptyString() {
        // The audio retry grant paths come here directly.
        textEvents.onNext("")
    }

    fun onOverlayPermissionOk() {
        Timber.d("Overlay permission granted")
    }

    fun showRationaleInitialPermissions(request: PermissionRequest) = showRationale(R.string.permission_denied_message, request)

    fun showRationaleReadContacts(request: PermissionRequest) = showRationale(R.string.permission_denied_message, request)

    /**
     * Despite its name, this shows a rationale; the request object asks again only when OK is
     * pressed.
     */
    fun requestRecordAudio(request: PermissionRequest) = showRationale(R.string.permission_denied_message, request)

    fun showRationaleOverlay(request: PermissionRequest) = showRationale(R.string.overlay_permission_summary, request)

    /**
     * Reached after a refusal when the system no longer offers a rationale, so the dialog points
     * to the app settings instead.
     */
    fun showRationaleRecordAudio() = showNeverAskAgain()

    fun showRationaleContactsNeverAsked() = showNeverAskAgain()

    /**
     * Cancel calls request.cancel() and OK calls request.proceed(); for CallPermissionRequest and
     * ContactsPermissionRequest, proceed opens the system dialog under their own code.
     */
    private fun showRationale(message: Int, request: PermissionRequest) {
        MJDialog.Builder(this)
            .setFirstLine(message)
            .setButton1(R.string.cancel) { request.cancel() }
            .setButton2(R.string.ok) { request.proceed() }
            .build()
            .show()
    }

    private fun showNeverAskAgain() {
        // Cancel does nothing; the settings button opens the app settings and only logs a failure.
        MJDialog.Builder(this)
            .setFirstLine(R.string.permission_denied_again_message)
            .setButton1(R.string.cancel) { }
            .setButton2(R.string.open_settings) {
                LocationUiUtils.openAppSettings(this, {}, { e -> Timber.e(e, "Unable to open the app settings") })
            }
            .build()
            .show()
    }

    // PermissionCommandSource

    override fun getTextEvents() = textEvents

    /**
     * The same subject instance is returned on every call, so all users share one stream.
     */
    override fun getPermissionEvents() = permissionEvents

    override fun getDisposables() = disposables

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, unlike dispose()
     * in onDestroy.
     */
    override fun release() = disposables.clear()

    /**
     * Recording first goes through the audio permission check.
     */
    override fun startRecording() = requestAudioPermission()
}

// The main screen's services, for the coroutines beside it.
internal fun getContactsRepositoryFor(activity: MainActivity) = activity.accountDataUseCase

/**
 * Internal visibility keeps these injected services inside the module while the top-level
 * coroutine code can still reach them.
 */
internal fun getSubscriptionRepositoryFor(activity: MainActivity) = activity.signUpService

internal fun getViewModelFor(activity: MainActivity) = activity.viewModel

/** Forwards from activity to the main (tab) screen and closes activity. */
internal fun forwardTabActivity(mainActivity: MainActivity, activity: Activity) {
    // The intent has no tab extra, so selectTab leaves the pager on its default page; finish then
    // removes the calling activity from the back stack.
    activity.startActivity(Intent(activity, MainActivity::class.java))
    activity.finish()
}
