package com.mj.callapp.ui.gui.troublereport

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import backend.BackendServer
import com.mj.callapp.HostApplication
import com.mj.callapp.R
import com.mj.callapp.SignedInApp
import com.mj.callapp.SignedInApp.app
import com.mj.callapp.SignedInApp.launchUntil
import com.mj.callapp.SignedInApp.waitUntil
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A trouble report from the drawer is uploaded to the backend in the background. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TroubleReportTest {
    @Before fun setUp() = SignedInApp.setUp()
    @After fun tearDown() = SignedInApp.tearDown()

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Signed in, the drawer's report entry opens the form; [issue]'s first sub-issue [sub] is picked. */
    private fun openReport(issue: Int, sub: Int = 0): TroubleReportingActivity {
        val main = SignedInApp.signIn()
        findText(main.window.decorView, main.getString(R.string.report_trouble_button_text))!!.performClick()
        val report = launchUntil(TroubleReportingActivity::class.java, null)
        findText(report.window.decorView, report.getString(issue))!!.performClick()
        val subIssues = report.findViewById<LinearLayoutCompat>(R.id.subIssueContainer)!!
        waitUntil(what = "sub-issues") { (subIssues.getChildAt(0) as? RadioGroup)?.childCount ?: 0 > 0 }
        (subIssues.getChildAt(0) as RadioGroup).getChildAt(sub).performClick()
        return report
    }

    /** Sends the report and waits until its log file has reached the backend. */
    /** The issue logs the report wrote (the upload sends them). */
    private fun issueLogs() = File(app.filesDir, "logs").listFiles { f -> f.name.startsWith("issue_log_") }!!.map { it.readText() }

    private fun sendAndAwaitUpload(report: TroubleReportingActivity) {
        findText(report.window.decorView, report.getString(R.string.send_report))!!.performClick()
        waitUntil(what = "report queued") { report.isFinishing }

        // The upload waits for a validated network (WorkManager's CONNECTED): the device reports it as it comes up.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)!!
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        waitUntil(what = "log uploaded") {
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
            BackendServer.accountState(SignedInApp.EMAIL)["logUploads"].asJsonArray.size() > 0
        }
    }

    /** The chosen kind alone shows (checked), under the toolbar at the top; back shows the kinds again, none checked. */
    @Test fun reportIsUploaded() {
        val report = openReport(R.string.issueAccount)
        val form = report.binding
        val kinds = listOf(form.optionOneButton, form.optionTwoButton, form.optionThreeButton, form.optionFourButton, form.optionFiveButton)
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        shadowOf(Looper.getMainLooper()).idle()
        report.window.decorView.jumpDrawablesToCurrentState() // the radios' check animations end (Robolectric doesn't run them)
        SignedInApp.draw(report.window.decorView, "trouble-report-chosen")
        assertEquals(listOf(report.getString(R.string.issueAccount) to true), (kinds + form.optionSixButton).filter { it.isShown }.map { it.text.toString() to it.isChecked })
        assertTrue(form.toolbar.isShown && top(form.toolbar) + form.toolbar.height <= top(form.anonymousSwitch))
        report.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        report.window.decorView.jumpDrawablesToCurrentState()
        SignedInApp.draw(report.window.decorView, "trouble-report-back")
        assertEquals(kinds.map { true to false }, kinds.map { it.isShown to it.isChecked })
        assertFalse(form.optionSixButton.isShown || form.detailsLayout.isShown)
        assertTrue(form.optionOneButton.isEnabled)
        form.optionOneButton.performClick() // Account again, its first sub-issue
        waitUntil(what = "sub-issues") { (form.detailsLayout.getChildAt(0) as? RadioGroup)?.getChildAt(0)?.isShown == true }
        (form.detailsLayout.getChildAt(0) as RadioGroup).getChildAt(0).performClick()
        sendAndAwaitUpload(report)
    }

    /** The inputs shown (with their hints) are [shown] only, of the three the screen has. */
    /** Opens the time of the issue and takes the pickers' defaults (the date, then the time: today, now); send then enables. */
    private fun pickTimeOfIssue(report: TroubleReportingActivity) {
        report.binding.submitText.performClick()
        repeat(2) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitUntil(what = "send enabled") { report.binding.sendButton.isEnabled }
    }

    private fun assertInputs(report: TroubleReportingActivity, name: String, vararg shown: TextView) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // the chosen issue's section bound and laid out
        SignedInApp.find(report.window.decorView, ScrollView::class.java)!!.run { scrollTo(0, getChildAt(0).height) } // swiped to the end
        SignedInApp.draw(report.window.decorView, name)
        val form = report.binding
        val inputs = listOf(form.contactInput, form.subjectInput, form.messageInput)
        assertEquals(inputs.map { it in shown }, inputs.map { it.isShown })
        shown.forEach { assertEquals(report.getString(R.string.MESSAGE_EMPTY), it.hint.toString()) }
    }

    /** An issue with details is refused while a field is empty; the typed text goes out in the uploaded log. */
    @Test fun typedTextIsUploadedAndEmptyRefused() {
        val report = openReport(R.string.issueOther, 1) // I have a feature request
        val form = report.binding
        assertInputs(report, "trouble-report-other", form.subjectInput, form.messageInput)
        form.subjectInput.setText("Dark mode for the dialer")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.sendButton.isEnabled)
        form.messageInput.setText("Every night")
        waitUntil(what = "send enabled") { form.sendButton.isEnabled }
        sendAndAwaitUpload(report)
        assertTrue(issueLogs().any { it.contains("Dark mode for the dialer") && it.contains("Every night") })
    }

    /** Calls shows its own input and the time it happened (picked): both go out in the uploaded log. */
    @Test fun callsInputAndTimeAreUploaded() {
        val report = openReport(R.string.issueCalls)
        val form = report.binding
        assertInputs(report, "trouble-report-calls", form.contactInput)
        assertEquals(report.getString(R.string.time_of_issue), form.submitText.hint.toString())
        form.contactInput.setText("Silence after ten seconds")
        pickTimeOfIssue(report)
        val time = form.submitText.text.toString()
        sendAndAwaitUpload(report)
        assertTrue(issueLogs().any { it.contains("Silence after ten seconds") && it.contains(time) })
    }

    /** Calls with a battery sub-issue asks for the battery exemption; declined there (the system screen answers cancelled), the denied dialog shows. */
    @Test fun declinedBatteryExemptionShowsDenied() {
        val report = openReport(R.string.issueCalls)
        val form = report.binding
        findText(report.findViewById<LinearLayoutCompat>(R.id.subIssueContainer)!!, report.getString(R.string.batteryRelatedSubIssue))!!.performClick()
        form.contactInput.setText("Calls ring late")
        pickTimeOfIssue(report)
        findText(report.window.decorView, report.getString(R.string.send_report))!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val exemption = generateSequence { shadowOf(report).nextStartedActivityForResult }.first { it.intent.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS }
        shadowOf(report).receiveResult(exemption.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        val denied = ShadowDialog.getLatestDialog()
        assertTrue(denied.isShowing && findText(denied.window!!.decorView, report.getString(R.string.batteryPermissionDeniedTitle)) != null)
    }
}
