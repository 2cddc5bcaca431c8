/*
 * This listener parses the raw text of a SIP NOTIFY line by line to find its Event header value
 * and its Call-ID, then acts according to the event name. A resync reruns provisioning. A credit
 * event starts a re-registration on the io scheduler. The app-log and bug-report upload events
 * send an issue report that carries the Call-ID. The start and cancel bug-report events are only
 * logged. An unmatched name is logged, and a missing Event header leads to no action.
 */
package com.mj.callapp.device.sip

import app.analytics.events.AnalyticsEvent
import com.mj.callapp.device.utils.IssueReporter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class NotifyEventListener(
    private val sipService: SipServiceWrapperImplementation
) : NotifyListener.Stub() {
    override fun onNotify(rfcMessage: String?) {
        Timber.d("onSipNotify: $rfcMessage")
        // A null message gives null lines, so both header lines fall back to empty and nothing is
        // dispatched.
        val msgLines = rfcMessage?.split("\n")
        // This takes the first line that contains "Event:" anywhere. trim also removes a trailing
        // "\r" that is left over from CRLF line endings after splitting on "\n".
        val eventline = msgLines?.firstOrNull { it.contains("Event:") }?.trim() ?: ""
        // matchEntire needs the trimmed line to start with exactly "Event: ", so a line such as
        // "X-Event: foo" is found above but fails here. For "Event: resync" the greedy group
        // captures "resync".
        val eventReg = "Event: (.*).*".toRegex()
        Timber.d("eventline- $eventline, event = $eventReg, msgLines = $msgLines ")
        val callIdline = msgLines?.firstOrNull { it.contains("Call-ID:") }?.trim() ?: ""
        val callidReg = "Call-ID: (.*).*".toRegex()
        Timber.d("callIdLine- $callIdline, event = $callidReg")

        var callId = ""
        if (callIdline.isNotEmpty()) {
            // If the line is missing or does not match, callId stays empty, and the issue reports
            // below carry an empty Call-ID.
            callidReg.matchEntire(callIdline)?.let { callId = it.groupValues[1].trim() }
        }
        if (eventline.isNotEmpty()) {
            eventReg.matchEntire(eventline)?.let {
                // The captured value must equal eventName exactly, with the same case and no
                // surrounding spaces, or event is null.
                val event = IssueReporter.AnalyticsEvent.entries.firstOrNull { anEvent ->
                    anEvent.eventName == it.groupValues[1]
                }
                when (event) {
                    IssueReporter.AnalyticsEvent.resync -> {
                        sipService.runProvisioning(
                            reason = "resync",
                            event = AnalyticsEvent.SIP_RE_SYNC,
                            messages = "Refresh session" to "Refresh session problem"
                        )
                    }
                    IssueReporter.AnalyticsEvent.credit -> {
                        Timber.d("notify p-credit")
                        // This subscription is not added to any disposables, so nothing can cancel
                        // the registration from here.
                        sipService.register(
                            "", "", "", false, "p-credit"
                        )
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                Timber.d("Registration to update p-credit success")
                            }, {
                                Timber.e(it, "Registration to update p-credit failed")
                            })
                    }

                    IssueReporter.AnalyticsEvent.appLogUpload -> {
                        Timber.d("notify p-applog-upload")
                        val remoteSipMessage =
                            "Issue: SIP_NOTIFY\nSubIssue: SIP_NOTIFY_APPUPLOAD_EVENT\nCall-ID: $callId"
                        IssueReporter.reportIssue(remoteSipMessage)
                    }
                    IssueReporter.AnalyticsEvent.startBugReport -> {
                        Timber.d("-------- Start Bug report from sip --------")
                    }
                    IssueReporter.AnalyticsEvent.uploadBugReport -> {
                        Timber.d("notify p-br-u")
                        val remoteSipMessage =
                            "Issue: SIP_NOTIFY\nSubIssue: SIP_NOTIFY_BUGREPORT_EVENT\nCall-ID: $callId"
                        IssueReporter.reportIssue(remoteSipMessage)
                    }
                    IssueReporter.AnalyticsEvent.cancelBugReport -> {
                        Timber.d("-------- End Bug report from sip --------")
                    }
                    else -> {
                        // This branch handles null and also any enum entry that is not listed
                        // above.
                        Timber.d("unknown notify event ${it.groupValues[1]}")
                    }
                }
            }
        }
    }
}
