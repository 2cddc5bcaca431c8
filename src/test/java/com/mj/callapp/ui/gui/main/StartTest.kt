package com.mj.callapp.ui.gui.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.mj.callapp.HostApplication
import com.mj.callapp.SignedInApp
import com.mj.callapp.databinding.CreateNewMessageBinding
import com.mj.callapp.ui.gui.chats.messages.createnew.MessageCreateNewActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.matomo.sdk.Tracker
import org.pjsip.pjsua2.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class StartTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * sms:/smsto: links (national, with a "+" as web pages and QR codes give it, with a body) and text shared from
     * another app, kept by the launcher, reach the new-message screen; the "+" link's number sends (SIP MESSAGE).
     */
    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun smsLinkAndSharedTextOpenNewMessage() {
        StandIn.reset()
        SignedInApp.signInRegistered()
        fun open(link: String) = DataBindingUtil.getBinding<CreateNewMessageBinding>(SignedInApp.launchUntil(MessageCreateNewActivity::class.java,
            Intent(Intent.ACTION_SENDTO, Uri.parse(link), SignedInApp.app, InitActivity::class.java)).findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        for ((link, number) in listOf("smsto:555-0100" to "5550100", "smsto:+1-404-555-0175" to "+14045550175", "sms:7205550166?body=Dinner%20at%207%3F" to "7205550166"))
            assertEquals(link, number, open(link).bodyField.text.toString())
        val share = Intent(Intent.ACTION_SEND).setClass(SignedInApp.app, InitActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See you at 8")
        assertEquals("See you at 8", SignedInApp.launchUntil(MessageCreateNewActivity::class.java, share).viewModel.prefilledNumber.get())
        val form = open("sms:+14045550175")
        SignedInApp.draw(form.root.rootView, "sms-link-new-message")
        assertEquals("+14045550175", form.bodyField.text.toString())
        form.titleField.setText("On my way")
        SignedInApp.waitUntil(what = "send enabled") { form.sendIcon.isShown && form.sendIcon.isEnabled }
        SignedInApp.touch(form.sendIcon)
        SignedInApp.waitUntil(what = "MESSAGE sent") { StandIn.sentMessages().any { it.body() == "On my way" && it.toUri().contains("14045550175") } }
    }

    /** A contact card shared from the contacts app (vCard 3.0, UTF-8) reaches the new-message screen as its name and number. */
    @Test fun sharedContactCardOpensNewMessage() {
        SignedInApp.signIn()
        val card = Uri.parse("content://com.android.contacts/contacts/as_vcard/0r1-2C4A")
        shadowOf(SignedInApp.app.contentResolver).registerInputStream(card,
            "BEGIN:VCARD\nVERSION:3.0\nN:Núñez;José;;;\nFN:José Núñez\nTEL;TYPE=CELL:+1-404-555-0175\nEND:VCARD\n".byteInputStream())
        val share = Intent(Intent.ACTION_SEND).setClass(SignedInApp.app, InitActivity::class.java)
            .setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, card)
        assertEquals("Name:José Núñez\nMobile:+1-404-555-0175",
            SignedInApp.launchUntil(MessageCreateNewActivity::class.java, share).viewModel.prefilledNumber.get())
    }

    /** A deep link of the "mja_signup" campaign on a device with no account opens sign-up. */
    @Test fun signUpCampaignLinkOpensSignUp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://callapp.example/open?campaign=mja_signup"), SignedInApp.app, DeeplinkingActivity::class.java)
        SignedInApp.launchUntil(DeeplinkingActivity::class.java, link)
        // AppsFlyer's attribution comes from its servers (unreachable here): deliver it to the listener the screen registered with the SDK
        val sdk = AppsFlyerLib.getInstance()
        val listener = generateSequence<Class<*>>(sdk.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .first { it.type == AppsFlyerConversionListener::class.java }.apply { isAccessible = true }.get(sdk) as AppsFlyerConversionListener
        listener.onAppOpenAttribution(mutableMapOf("campaign" to "mja_signup", "link" to link.dataString!!))
        SignedInApp.launchUntil(SignUpActivity::class.java, null)
    }

    /** Back in the foreground after the profile's re-activate timeout (0 s on the stand-in), the app provisions again. */
    @Test fun foregroundAfterTimeoutReProvisions() {
        SignedInApp.signIn()
        Thread.sleep(1_100) // the timeout is counted in whole seconds
        val provisions = { BackendServer.accountState(SignedInApp.EMAIL)["provisions"].asInt }
        val before = provisions()
        val visible = SignedInApp.controllers.filter { !it.get().isDestroyed }
        visible.forEach { it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // ProcessLifecycleOwner reports the stop after 700 ms
        visible.forEach { it.start().resume() }
        SignedInApp.waitUntil(what = "re-provisioning") { provisions() > before }
    }

    /** The main screen asks Play for an update; Play isn't reachable here, so none is found and no update flow starts. */
    @Test fun mainScreenChecksForUpdate() {
        val log = java.util.Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
        }
        Timber.plant(tree)
        try {
            SignedInApp.signIn()
            SignedInApp.waitUntil(what = "update check") { log.any { it.startsWith("MJ:Update - AppUpdateInfo Failed") } }
            assertTrue(log.none { it.startsWith("MJ:Update - startForInAppUpdate") })
        } finally {
            Timber.uproot(tree)
        }
    }

    /** From the start, the launcher's and sign-in's screens and the app-version dimension reach the Matomo tracker. */
    @Test fun startTracksScreens() {
        SignedInApp.launchUntil(SignInActivity::class.java)
        val hits = GlobalContext.get().get<Tracker>().trackedHits.map { it.toMap() }
        assertTrue(hits.any { it["action_name"] == "InitActivity" })
        assertTrue(hits.any { it["action_name"] == "SignInScreen" })
        assertTrue(hits.any { it["dimension1"] == "5.3.8.9477.170181" })
    }
}
