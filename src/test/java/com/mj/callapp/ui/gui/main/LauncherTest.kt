package com.mj.callapp.ui.gui.main

import android.view.View
import androidx.databinding.DataBindingUtil
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.databinding.MainChatTabBinding
import com.ralretra.mjreactiveplaybilling.PlayStoreStandIn
import com.mj.callapp.MainApplication
import com.mj.callapp.SignedInApp
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class LauncherTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /** The process starts (MainApplication, Koin) and the launcher, with no account stored, opens sign-in. */
    @Test fun startWithoutAccountOpensSignIn() {
        assertTrue(SignedInApp.app is MainApplication)
        SignedInApp.launchUntil(SignInActivity::class.java)
    }

    /** With credentials stored and the agreement accepted, the launcher goes straight to the main screen. */
    @Test fun startWithAccountOpensMain() {
        SignedInApp.signIn()
        SignedInApp.launchUntil(MainActivity::class.java) { screen ->
            assertTrue("launcher opened $screen", screen is InitActivity || screen is MainActivity)
        }
    }

    /** An account whose subscription has run out sees the expired banner on the main screen (its store still sells plans). */
    @Test fun expiredSubscriptionShowsBanner() {
        PlayStoreStandIn.install(SignedInApp.app)
        BackendServer.addAccount(SignedInApp.EMAIL, SignedInApp.PASSWORD)
        BackendServer.setSubscriptionExpired(SignedInApp.EMAIL, true)
        val main = SignedInApp.signIn(seed = false)
        val content = DataBindingUtil.findBinding<MainChatTabBinding>(main.findViewById<View>(R.id.tabs_container)!!)!!
        val banner = MainChatTabBinding::class.java.getDeclaredField("mActionText").apply { isAccessible = true }.get(content) as View
        SignedInApp.waitUntil(what = "expired banner") { banner.visibility == View.VISIBLE }
    }
}
