/*
 * Receives pjsua2 account callbacks and forwards them to the SipService's callListener. For an
 * incoming call it reads the raw SIP message for an anonymous caller, an X-Shaken value and a
 * quoted caller name. It then either hangs the call up when PhoneStateReceiver's cellular flag is
 * set, or passes it on as a new call. Incoming instant messages are dated from their X-Msg-Info
 * header and dropped when isDuplicateMessage has seen their id recently; message status, MWI and
 * registration events are passed straight through.
 */
package com.mj.callapp.device.sip

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.mj.callapp.device.utils.getSenderUri
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.OnInstantMessageStatusParam
import org.pjsip.pjsua2.OnMwiInfoParam
import org.pjsip.pjsua2.OnRegStateParam
import app.phone.PhoneNumberFacade
import timber.log.Timber

/**
 * Handles SIP registration, incoming call and message events
 */
class SipAccount(mSipService: SipService) : Account() {

  private val service: SipService = mSipService
  /**
   * Keeps the last 25 header lines and ids used for duplicate detection, with the oldest dropped
   * first.
   */
  private val recentIds = BoundedStringList(25)
  /**
   * Highest X-Msg-Info time seen so far, starting at 0.
   */
  private var lastMessageTime = 0L

  private fun isCellularCallActive(): Boolean {
    val prefs = service.getSharedPreferences(CELLULAR_PREFS_NAME, Context.MODE_PRIVATE)
    return prefs.getBoolean(KEY_IS_CELLULAR_CALL, false)
  }

  private fun isDuplicateMessage(prm: OnInstantMessageParam): Boolean {
    // Header format: X-Msg-Info: id=<id>;time=<time>
    val eventLine = prm
      .rdata
      .wholeMsg
      .split("\n")
      .firstOrNull { s -> s.contains("X-Msg-Info:") }?.trim() ?: ""
    val regex = Regex(""".*id=(.*);time=(\d*).*""")
    if (eventLine.isNotEmpty()) {
      val destructured = regex.matchEntire(eventLine)?.destructured
      destructured?.let {
        val (id, timestamp) = it
        // An empty time matches \d* but fails toLongOrNull, so it becomes 0 and is never newer
        // than lastMessageTime.
        val time: Long = timestamp.toLongOrNull() ?: 0
        // The whole header line also takes a slot in the 25-entry window.
        recentIds.add(eventLine)
        // A time newer than any seen is accepted without checking ids; only an equal or older time
        // is compared against recentIds, so after time 5 a repeat at time 5 with a stored id
        // counts as a duplicate.
        if (time > lastMessageTime) {
          lastMessageTime = time
          recentIds.add(id)
        } else {
          if (recentIds.contains(id)) {
            return true
          } else {
            recentIds.add(id)
          }
        }
      }
    }
    // A missing header or a line that does not match the regex never counts as a duplicate.
    return false
  }

  private fun parseSmsTime(prm: OnInstantMessageParam): Long = try {
    val eventLine = prm
      .rdata
      .wholeMsg
      ?.split("\n")
      ?.firstOrNull { s -> s.contains("X-Msg-Info:") }?.trim() ?: ""
    Timber.d("X-Msg-Info Header: $eventLine")
    // Header format: X-Msg-Info: id=<id>;time=<time>
    eventLine
      .split(":")[1]
      .split(";")
      .map { it.split("=") }
      .map { it.first() to it.last() }
      .toMap()["time"]?.let {
        SimpleDateFormat("yyMMddHHmmssZ", Locale.US).parse(it).time
      }
  } catch (e: Exception) {
    Timber.e("Failed to retrieve actual sms time from X-Msg_Info header $e")
    0
  } ?: 0

  override fun onIncomingCall(prm: OnIncomingCallParam) {
    Timber.d("XX takeIncomingCall: sipCallId=${prm.callId}; reason=${prm.rdata.info}")

    // On Android 13 and later the call is ignored without the notification permission, and is
    // neither answered nor hung up here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
        service.context,
        android.Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      Timber.d("Required postNotification permission not granted!")
      return
    }

    // enticeBlob is passed to each SipCall; without it the incoming call is dropped.
    val enticeBlob: String = service.enticeBlobValue ?: run {
      Timber.e("Entice blob is null during incoming call")
      return
    }
    val wholeMsg = prm.rdata.wholeMsg
    val lines = wholeMsg?.split("\n")
    val eventLineAnonymous =
      lines
        ?.firstOrNull { s -> s.contains("From:") }?.trim() ?: ""

    val eventLineShaken = (lines
      ?.firstOrNull { s -> s.contains("X-Shaken:") }
      ?.trim() ?: "")
    // Takes the text after the first ":" and before any later ": ", so "X-Shaken: A" and
    // "X-Shaken:A" give "A".
    val valuesRegexShaken = if (eventLineShaken.isNotEmpty()) {
      eventLineShaken.substringAfter(":").split(": ")[0].trim()
    } else ""
    Timber.d("XX eventLineShakenResult=$eventLineShaken, valuesRegexShakenResult= $valuesRegexShaken")

    // Check whether the caller is an anonymous person
    val regex = Regex("From: (.*).*")
    // Only a trimmed line starting with "From: " matches, so otherwise isAnonymous stays false.
    var isAnonymous = false
    if (eventLineAnonymous.isNotEmpty()) {
      val result = regex.matchEntire(eventLineAnonymous)?.destructured
      result?.let {
        val (data) = it
        isAnonymous = data.contains("Anonymous")
      }
    }

    val sipCallId = prm.callId
    val sipCall = SipCall(service, sipCallId, enticeBlob)

    // The caller name is the quoted display name in the From header
    var incomingCallCallerId =
      Pattern
        .compile("\"([^\"]*)\"")
        .matcher(eventLineAnonymous)

    var callerId = ""

    // Each quoted string in the From line overwrites callerId, so the last one wins. A name
    // containing "]" keeps only the text after the first "]", for example "[x]Bob" gives "Bob", or
    // falls back to the dialable remote contact when nothing follows it.
    while (incomingCallCallerId.find()) {
      try {
        callerId = incomingCallCallerId.group(1)
        if (callerId.contains("]")) {
          if (incomingCallCallerId.group(1)?.substringAfter("]").isNullOrEmpty()) {
            callerId =
              PhoneNumberFacade.sipToDialable(sipCall.info.remoteContact)
          } else {
            callerId =
              incomingCallCallerId.group(1)?.substringAfter("]").toString()
          }

        }

      } catch (e: Exception) {
        // Any parsing failure also falls back to the dialable remote contact.
        Timber.d("Caller Id parser ${e.message}")
        callerId =
          PhoneNumberFacade.sipToDialable(sipCall.info.remoteContact)
      }

    }
    Timber.d("callerId ------- = $callerId")

    Timber.d("XX takeIncomingCall: 2 callId=${sipCall.callId}; ${isCellularCallActive()}")
    // While the cellular flag is set, the SIP call is hung up at once and reported through
    // onCallConnected instead of onCallMedia.
    if (isCellularCallActive()) {
      Timber.d("Cellular call is already happening")
      sipCall.hangupCall()
      service.callListener?.onCallConnected(
        sipCall,
        valuesRegexShaken,
        callerId
      )
    } else {
      service.callListener?.onCallMedia(
        sipCall,
        isAnonymous,
        valuesRegexShaken,
        callerId
      )
    }
  }


  /**
   * SIP message handler for incoming SMS
   */
  override fun onInstantMessage(prm: OnInstantMessageParam) {
    Timber.d("onInstantMessage: From: ${prm.fromUri} To: ${prm.toUri} Contact: ${prm.contactUri} Mimetype: ${prm.contentType}")
    // The time is parsed before the duplicate check, and duplicates reach no listener.
    val smsTime = parseSmsTime(prm)
    if (!isDuplicateMessage(prm)) {
      service.callListener
        ?.onIncomingCall(
          PhoneNumberFacade.sipToDialable(getSenderUri(prm)),
          prm.msgBody,
          smsTime
        )
    }
  }

  override fun onInstantMessageStatus(prm: OnInstantMessageStatusParam) {
    Timber.d("OnInstantMessageStatus message to: " + prm.toUri + "  code: " + prm.code)
    Timber.d(
      "onInstantMessage:R  sending " + prm.rdata?.wholeMsg
    )
    // The recipient URI is made dialable; code 200 is passed as success and 401 as a separate
    // flag.
    service.callListener?.onRegistrationState(
      PhoneNumberFacade.sipToDialable(prm.toUri),
      prm.code == 200,
      prm.msgBody,
      prm.code == 401
    )
  }

  override fun onMwiInfo(prm: OnMwiInfoParam?) {
    Timber.d("onMwiInfo $prm - ${prm?.rdata?.wholeMsg}")
    // The raw MWI message is passed on, and a null param gives null.
    service.callListener?.onMessage(prm?.rdata?.wholeMsg)
  }

  override fun onRegState(prm: OnRegStateParam) {
    Timber.d("onRegState: ${prm.code} reason:${prm.reason} wholeMsg:${prm.rdata.wholeMsg}")
    // Registration results go to onTimeout with the status code, raw message and expiration.
    service.callListener?.onTimeout(
      prm.code,
      prm.rdata.wholeMsg,
      prm.expiration
    )
  }

  private class BoundedStringList(val maxCapacity: Int) :
    LinkedList<String>() {

    /**
     * When full, the oldest element is removed before appending, so add keeps size at maxCapacity.
     */
    override fun add(element: String): Boolean {
      if (this.size >= maxCapacity) {
        this.removeAt(0)
      }
      return super.add(element)
    }
  }

  companion object {
    /**
     * Where PhoneStateReceiver writes the cellular-call flag and isCellularCallActive reads it.
     */
    const val KEY_IS_CELLULAR_CALL = "isCellularCall"
    const val CELLULAR_PREFS_NAME = "CellularCall"
  }
}
