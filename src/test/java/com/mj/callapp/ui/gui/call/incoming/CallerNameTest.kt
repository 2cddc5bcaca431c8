package com.mj.callapp.ui.gui.call.incoming

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.SipCredentialsObservableUseCase
import com.google.firebase.messaging.RemoteMessage
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.waitUntil
import com.mj.callapp.background.IncomingCallService
import com.mj.callapp.ui.fcm.FcmService
import com.mj.callapp.ui.gui.call.CallsTest.Companion.wordBy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.StandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J54: the caller's name (CNAM, the INVITE's display name) is shown on the ringing screen of an unknown caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallerNameTest {
    @Before fun setUp() { SignedInApp.setUp(); StandIn.reset() }
    @After fun tearDown() { SignedInApp.tearDown(); StandIn.reset() }

    private fun texts(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test fun incomingCallShowsCallerName() {
        SignedInApp.signIn()
        // The server's call push makes the app register to SIP to take the INVITE (as CallsTest).
        val sipLogin = Single.fromCallable { GlobalContext.get().get<SipCredentialsObservableUseCase>().execute().blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet().sipLogin!!
        val push = RemoteMessage.Builder("server@fcm").setData(mapOf("msgType" to "call", "target" to sipLogin, "number" to "2125550199", "entice" to "e1")).build()
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(push)
        waitUntil(what = "SIP registration") { StandIn.account() != null }
        StandIn.incomingCall("2125550199", "JANE DOE")

        var started: Intent? = null
        waitUntil(what = "incoming call service") { shadowOf(app).nextStartedService?.also { started = it } != null }
        Robolectric.buildService(IncomingCallService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil(what = "ringing notification") { notifications.allNotifications.isNotEmpty() }
        val screen = SignedInApp.launchUntil(IncomingCallActivity::class.java, shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent)
        waitUntil(what = "caller name on the ringing screen") { "JANE DOE" in texts(screen.window.decorView) }
        // Answer and decline: each its word under its picture (the word is also the button's description).
        SignedInApp.draw(screen.window.decorView, "incoming-call")
        listOf(R.string.call_action_accept, R.string.call_action_decline).map(screen::getString).forEach { word ->
            val button = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
            assertNotNull(wordBy(button, word))
        }
    }
}
