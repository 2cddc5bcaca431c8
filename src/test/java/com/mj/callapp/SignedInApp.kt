package com.mj.callapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RemoteViews
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.databinding.DataBindingUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.fragment.NavHostFragment
import app.model.RegistrationState
import app.service2.SipService
import calls.CallListRepository
import com.google.android.material.tabs.TabLayout
import backend.BackendServer
import com.mj.callapp.background.CallMonitorService
import com.mj.callapp.data.util.LocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.time.Duration
import com.mj.callapp.databinding.AgreementBinding2
import com.mj.callapp.databinding.ChatListTabBinding2
import com.mj.callapp.databinding.CreateNewMessageBinding
import com.mj.callapp.databinding.Settings911Binding
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.main.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Shared start of the tests: the backend stand-in, the keystore stand-in, a connected network, the
 * permissions sign-in asks for, and a signed-in account reached through the app's own sign-in form.
 *
 * @Before: `SignedInApp.setUp()`; @After: `SignedInApp.tearDown()`; a signed-in MainActivity:
 * `SignedInApp.signIn()` (seeds [EMAIL]/[PASSWORD] in the backend unless told otherwise).
 */
object SignedInApp {
    /**
     * The device's location, as Play services' fused provider + Geocoder give it on a phone in the US
     * (Robolectric has no Play services: the app's LocationFetcherImpl never gets a fix).
     */
    object DeviceLocation : LocationProvider {
        override fun requestLocation(sipReason: String, category: String, from: String, onLocationFetched: (String?) -> Unit) = onLocationFetched("US")
        override fun getLocationDetails(activity: ActivityResultLauncher<IntentSenderRequest>?, sipReason: String, category: String): Flow<Result<Pair<String, String>>> =
            flowOf(Result.success("US" to "United States"))
    }

    const val EMAIL = "test.user@example.com"
    const val PASSWORD = "Secret123"

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Backend + keystore stand-ins, network with internet, location/phone/mic/contacts permissions. */
    fun setUp() {
        // CALLAPP_LOG=1 in the environment: the app's log (Timber → android.util.Log) on stdout
        if (System.getenv("CALLAPP_LOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out
            if (timber.log.Timber.forest().none { it is timber.log.Timber.DebugTree }) timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
        BackendServer.reset()
        controllers.clear()
        BackendServer.start(0)
        androidkeystore.AndroidKeyStoreStandIn.install()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.koin.core.context.loadKoinModules(org.koin.dsl.module { single<LocationProvider> { DeviceLocation } })
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS
        )
    }

    fun tearDown() {
        BackendServer.stop()
        org.koin.core.context.stopKoin()
        // as a new process would: the next test's app gets a LocalBroadcastManager without this app's receivers (its SmsReceiver saved each incoming text again)
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The app's current calls (kept from the SIP engine's call states). */
    fun currentCalls() = GlobalContext.get().get<CallListRepository>().fetchCalls().blockingGet()

    /** Idles the main looper every 50 ms until [condition] holds (fails after [timeoutMs]). */
    fun waitUntil(timeoutMs: Long = 30_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /**
     * Starts [intent]'s activity (default: the launcher, InitActivity; null: none, only what the app starts
     * next) and each activity the app goes on to start, until one of type [T] is reached and opens no other.
     * [onScreen] is called once for each activity reached (e.g. to click through it).
     */
    fun <T : Activity> launchUntil(
        type: Class<T>, intent: Intent? = Intent(app, InitActivity::class.java), timeoutMs: Long = 60_000,
        onScreen: (Activity) -> Unit = {}
    ): T {
        var next: Intent? = intent
        var reached: Activity? = null
        waitUntil(timeoutMs, type.simpleName) {
            next?.let {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(it.component!!.className) as Class<out Activity>
                val controller = Robolectric.buildActivity(cls, it).setup()
                controllers += controller
                reached = controller.get()
                onScreen(reached!!)
            }
            destroyFinished()
            next = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
            type.isInstance(reached) && next == null
        }
        return type.cast(reached)!!
    }

    /** The activities [launchUntil] started (this test's). */
    val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * Destroys the started activities that called finish(), as the device does (Robolectric leaves them alive and
     * their LiveData observers keep routing: InitActivity would open the next screen twice).
     */
    fun destroyFinished() = controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /** After a first sign-in the app asks for the terms (agreement) and the E911 address: accept both as shown. */
    fun passOnboarding(screen: Activity) {
        when (screen) {
            is AgreementActivity -> {
                var box: CheckBox? = null
                waitUntil(what = "agreement box") { box = find(screen.window.decorView, CheckBox::class.java); box != null }
                box!!.performClick()
                DataBindingUtil.findBinding<AgreementBinding2>(box!!)!!.agreeButton.performClick()
            }
            is Settings911Activity ->
                DataBindingUtil.findBinding<Settings911Binding>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
                    .cancelButton.performClick()
        }
    }

    /**
     * Draws [view] on a bitmap canvas as the screen would (in a class run with @GraphicsMode(NATIVE)): a view that
     * throws while drawing fails the test. -Dcallapp.test.png=DIR also saves it there as [name].png, to look at.
     */
    fun draw(view: View, name: String = "screen"): Bitmap =
        Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888).also { bitmap ->
            view.draw(Canvas(bitmap))
            System.getProperty("callapp.test.png")?.let { dir ->
                java.io.File(dir).mkdirs()
                java.io.File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }

    /** A notification's [views] as the shade shows them: applied and added, 360 px wide, to [activity]'s window. */
    fun showNotification(views: RemoteViews, activity: Activity): View =
        views.apply(app, null).also {
            activity.windowManager.addView(it, WindowManager.LayoutParams(360, WindowManager.LayoutParams.WRAP_CONTENT))
            shadowOf(Looper.getMainLooper()).idle()
        }

    /** The shown text [word] touching [control]'s box (beside or under it) and over no other shown view, or null. */
    fun wordBy(control: View, word: String): View? {
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val shown = control.rootView.allViews.filter { it !is ViewGroup && it.isShown && it.width > 0 && it.height > 0 }.toList()
        val c = box(control)
        return shown.firstOrNull { it is TextView && it.text.toString() == word && box(it).let { w ->
            !Rect.intersects(w, c) && maxOf(w.left - c.right, c.left - w.right) <= 1 && maxOf(w.top - c.bottom, c.top - w.bottom) <= 1 } }
            ?.takeIf { w -> shown.none { it !== w && Rect.intersects(box(it), box(w)) } }
    }

    /**
     * Taps [view] as a finger would: down and up at ([x], [y]) in the view (its centre unless given), dispatched from its
     * window's root; [holdMs] between them (past the long-press time: a long press).
     */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f, holdMs: Long = 0) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun <V : View> find(view: View, type: Class<V>): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Types into the form's fields and clicks sign in (the form is the SignInActivity's fragment). */
    fun fillSignInForm(signIn: Activity, email: String, password: String) {
        signIn.findViewById<EditText>(R.id.email_field)!!.setText(email)
        signIn.findViewById<EditText>(R.id.password_field)!!.setText(password)
        signIn.findViewById<View>(R.id.login_button)!!.performClick()
    }

    /**
     * Seeds the account in the backend (when [seed]), starts the app from its launcher, signs in
     * through the sign-in form and returns the MainActivity the app opens.
     */
    /** The call screen binds CallMonitorService from the activity, which Robolectric answers with no binder: hand it the real one. */
    fun bindCallMonitor() {
        val intent = Intent(app, CallMonitorService::class.java)
        val binder = Robolectric.buildService(CallMonitorService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
    }

    /** The SMS tab's new-message button (the add button, or the empty list's) → the new-message screen: its binding. */
    fun newMessage(main: MainActivity): CreateNewMessageBinding {
        find(main.window.decorView, TabLayout::class.java)!!.getTabAt(MainActivity.Tab.SMS.ordinal)!!.view.performClick()
        waitUntil(what = "SMS tab's new-message button") {
            val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChatListTabFragment>().firstOrNull { it.view != null }
            val list = tab?.let { DataBindingUtil.getBinding<ChatListTabBinding2>(it.requireView()) }
            listOfNotNull(list?.addButton, list?.actionButton).firstOrNull { it.isShown }?.performClick() != null
        }
        val screen = launchUntil(MessageCreateNewActivity::class.java, null)
        return DataBindingUtil.getBinding(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    fun signIn(email: String = EMAIL, password: String = PASSWORD, seed: Boolean = true): MainActivity {
        if (seed) BackendServer.addAccount(email, password)
        val signIn = launchUntil(com.mj.callapp.ui.gui.signin.SignInActivity::class.java)
        fillSignInForm(signIn, email, password)
        return launchUntil(MainActivity::class.java, null, 30_000, ::passOnboarding)
    }

    /**
     * Signed in and SIP-registered: Wi-Fi comes up and the platform broadcasts it (the app registers with SIP on a network
     * change). A text sent before the app's registration is answered fails and is marked as not sent.
     */
    fun signInRegistered(): MainActivity = signIn().also {
        val cm = it.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        it.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil(what = "SIP registered") { GlobalContext.get().get<SipService>().getAccount().blockingMostRecent(RegistrationState.UNKNOWN).first() == RegistrationState.REGISTERED }
    }
}
