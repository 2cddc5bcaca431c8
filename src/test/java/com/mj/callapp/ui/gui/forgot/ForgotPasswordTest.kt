package com.mj.callapp.ui.gui.forgot

import android.view.View
import android.webkit.WebView
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class ForgotPasswordTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    /**
     * Sign-in's "forgot password" opens the provider's reset form in a WebView; the screen stays while a page
     * lacks the close marker and closes once a loaded page carries it. (Robolectric's WebView loads nothing: the
     * test hands the client the page end and the page's HTML, as the WebView would.)
     */
    @Test fun forgotPasswordFormClosesOnMarker() {
        SignedInApp.launchUntil(SignInActivity::class.java).findViewById<View>(R.id.sign_in_button)!!.performClick()
        val forgot = SignedInApp.launchUntil(ForgotPasswordActivity::class.java, null)
        val web = shadowOf(SignedInApp.find(forgot.window.decorView, WebView::class.java)!!)
        assertEquals("https://account.provider.example/account/acmg/app/forgotPassword.do", web.lastLoadedUrl)
        fun pageLoaded(html: String) {
            web.webViewClient.onPageFinished(SignedInApp.find(forgot.window.decorView, WebView::class.java), web.lastLoadedUrl)
            web.lastEvaluatedJavascriptCallback.onReceiveValue(html)
        }
        pageLoaded("\"\\u003Chtml>\\u003Cbody>\\u003Cform>E-mail\\u003C/form>\\u003C/body>\\u003C/html>\"")
        assertFalse(forgot.isFinishing)
        pageLoaded("\"\\u003Chtml>\\u003Cbody>Check your e-mail\\u003C!--ralreTraWebRegClose{}-->\\u003C/body>\\u003C/html>\"")
        assertTrue(forgot.isFinishing)
    }
}
