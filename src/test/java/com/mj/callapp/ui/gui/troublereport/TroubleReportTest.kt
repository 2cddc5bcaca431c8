package com.mj.callapp.ui.gui.troublereport

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J46: a trouble report from the drawer is uploaded to the backend in the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
class TroubleReportTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test fun reportIsUploaded() {
        val main = SignedInApp.signIn()
        findText(main.window.decorView, main.getString(R.string.report_trouble_button_text))!!.performClick()
        val report = launchUntil(TroubleReportingActivity::class.java, null)
        findText(report.window.decorView, report.getString(R.string.issueAccount))!!.performClick()
        val subIssues = report.findViewById<LinearLayoutCompat>(R.id.subIssueContainer)!!
        waitUntil(what = "sub-issues") { (subIssues.getChildAt(0) as? RadioGroup)?.childCount ?: 0 > 0 }
        (subIssues.getChildAt(0) as RadioGroup).getChildAt(0).performClick()
        findText(report.window.decorView, report.getString(R.string.send_report))!!.performClick()
        waitUntil(what = "report queued") { report.isFinishing }

        // The upload waits for a validated network (WorkManager's CONNECTED): the device reports it as it comes up.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)!!
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        waitUntil(30_000, "log uploaded") {
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
            BackendServer.accountState(SignedInApp.EMAIL)["logUploads"].asJsonArray.size() > 0
        }
    }
}
