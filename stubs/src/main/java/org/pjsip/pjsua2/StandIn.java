// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Not part of pjsua2: the hook through which the app's start or a test plays the remote side.
 * It delivers incoming calls, instant messages and NOTIFY (MWI) events to the newest registered
 * Account, and shows what the app sent. Callbacks run on the calling thread.
 */
public final class StandIn {
  static final List<SentMessage> SENT = new CopyOnWriteArrayList<>();
  private static volatile Executor remoteExecutor = Runnable::run;

  /** A message sent with Buddy.sendInstantMessage. */
  public record SentMessage(String toUri, String body, String contentType, SipTxOption txOption) {}

  private StandIn() {}

  /** Runs the remote party's answer to makeCall; synchronous unless set (for example to a delaying executor). */
  public static void setRemoteExecutor(Executor executor) { remoteExecutor = executor; }

  static void remote(Runnable action) { remoteExecutor.execute(action); }

  /** The newest valid account, or null before one is created. */
  public static Account account() {
    List<Account> accounts = new ArrayList<>(Account.ACCOUNTS);
    return accounts.isEmpty() ? null : accounts.get(accounts.size() - 1);
  }

  /** An incoming call from a number, shown with that number as display name. Returns the call id. */
  public static int incomingCall(String callerNumber) { return incomingCall(callerNumber, callerNumber); }

  /**
   * Calls the account's onIncomingCall with a new call id; the INVITE in rdata.wholeMsg carries
   * From: "displayName" &lt;sip:callerNumber@domain&gt; (no display name when null) and the extra
   * header lines given, such as "X-Shaken: A". Returns the call id (see findCall).
   */
  public static int incomingCall(String callerNumber, String displayName, String... extraHeaders) {
    Account acc = requireAccount();
    String uri = "sip:" + callerNumber + "@" + acc.domain();
    String callIdString = UUID.randomUUID().toString();
    int callId = Call.announceIncoming(callIdString, "<" + uri + ">");
    String idUri = acc.config.getIdUri();
    OnIncomingCallParam p = new OnIncomingCallParam();
    p.callId = callId;
    p.rdata = new SipRxData("Request msg INVITE/cseq=1 (rdata)",
        "INVITE " + idUri + " SIP/2.0\r\n"
            + "From: " + (displayName == null ? "" : "\"" + displayName + "\" ") + "<" + uri + ">;tag=" + callId + "\r\n"
            + "To: <" + idUri + ">\r\n"
            + "Call-ID: " + callIdString + "\r\n"
            + "CSeq: 1 INVITE\r\n"
            + "Contact: <" + uri + ">\r\n"
            + lines(extraHeaders)
            + "Content-Length: 0\r\n");
    acc.onIncomingCall(p);
    Call.INCOMING.remove(callId);
    return callId;
  }

  /** Calls the account's onInstantMessage with a text/plain MESSAGE from the number. */
  public static void incomingMessage(String fromNumber, String body, String... extraHeaders) {
    Account acc = requireAccount();
    String uri = "<sip:" + fromNumber + "@" + acc.domain() + ">";
    String idUri = acc.config.getIdUri();
    OnInstantMessageParam p = new OnInstantMessageParam();
    p.fromUri = uri;
    p.toUri = "<" + idUri + ">";
    p.contactUri = uri;
    p.contentType = "text/plain";
    p.msgBody = body;
    p.rdata = new SipRxData("Request msg MESSAGE/cseq=1 (rdata)",
        "MESSAGE " + idUri + " SIP/2.0\r\n"
            + "From: " + uri + ";tag=" + UUID.randomUUID() + "\r\n"
            + "To: <" + idUri + ">\r\n"
            + "Call-ID: " + UUID.randomUUID() + "\r\n"
            + "CSeq: 1 MESSAGE\r\n"
            + lines(extraHeaders)
            + "Content-Type: text/plain\r\n"
            + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    acc.onInstantMessage(p);
  }

  /** Calls the account's onMwiInfo with a NOTIFY carrying "Event: event" and the body (for example "Messages-Waiting: yes"). */
  public static void mwiInfo(String event, String body) {
    Account acc = requireAccount();
    String idUri = acc.config.getIdUri();
    OnMwiInfoParam p = new OnMwiInfoParam();
    p.rdata = new SipRxData("Request msg NOTIFY/cseq=1 (rdata)",
        "NOTIFY " + idUri + " SIP/2.0\r\n"
            + "From: <" + idUri + ">;tag=" + UUID.randomUUID() + "\r\n"
            + "To: <" + idUri + ">\r\n"
            + "Call-ID: " + UUID.randomUUID() + "\r\n"
            + "CSeq: 1 NOTIFY\r\n"
            + "Event: " + event + "\r\n"
            + "Content-Type: application/simple-message-summary\r\n"
            + "Content-Length: " + body.length() + "\r\n\r\n" + body);
    acc.onMwiInfo(p);
  }

  /** The live call with this id, or null. */
  public static Call findCall(int callId) { return Call.CALLS.get(callId); }

  /** The remote party ends the call: BYE (200) when confirmed, CANCEL (487) before. */
  public static void remoteHangup(Call call) {
    if (call.isActive()) call.disconnect(call.state() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ? 200 : 487);
  }

  /** The live calls. */
  public static List<Call> calls() { return List.copyOf(Call.CALLS.values()); }

  /** Whether the microphone (capture device) sends into this call's audio. */
  public static boolean micSends(Call call) {
    Media m = call.getMedia(0);
    return m != null && Endpoint.instance().audDevManager().getCaptureDevMedia().sinks.contains(m);
  }

  /** The digits sent with dialDtmf on this call. */
  public static String dtmfDigits(Call call) { return call.dtmfDigits.toString(); }

  public static List<SentMessage> sentMessages() { return List.copyOf(SENT); }

  /** Forgets accounts, calls and sent messages, and makes the remote side synchronous again. */
  public static void reset() {
    Account.ACCOUNTS.clear();
    Call.CALLS.clear();
    Call.INCOMING.clear();
    SENT.clear();
    remoteExecutor = Runnable::run;
  }

  private static Account requireAccount() {
    Account acc = account();
    if (acc == null) throw new IllegalStateException("No pjsua2 account has been created");
    return acc;
  }

  private static String lines(String[] headers) {
    StringBuilder sb = new StringBuilder();
    for (String h : headers) sb.append(h).append("\r\n");
    return sb.toString();
  }
}
