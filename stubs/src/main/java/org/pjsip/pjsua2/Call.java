// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

import static org.pjsip.pjsua2.pjsip_inv_state.*;
import static org.pjsip.pjsua2.pjsua_call_media_status.*;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls move through their states at once, with callbacks on the calling thread. makeCall reports
 * CALLING, then (through StandIn's remote executor, synchronous unless a test changes it) the remote
 * party answers: ACTIVE audio media, then CONFIRMED with 200. answer(180) gives EARLY, answer(200)
 * media plus CONFIRMED, hangup DISCONNECTED, setHold LOCAL_HOLD, reinvite with PJSUA_CALL_UNHOLD ACTIVE.
 */
public class Call {
  private static final String[] STATE_TEXT = {"NULL", "CALLING", "INCOMING", "EARLY", "CONNECTING", "CONFIRMED", "DISCONNCTD"};
  /**
   * Outgoing and incoming calls draw from this one counter, and its ids are never reused. pjsua
   * instead takes call ids from a fixed-size table and reuses them.
   */
  private static final AtomicInteger NEXT_ID = new AtomicInteger();
  static final Map<Integer, Call> CALLS = new ConcurrentHashMap<>();
  /** Incoming calls announced by StandIn, waiting for the app to build their Call in onIncomingCall. */
  static final Map<Integer, String[]> INCOMING = new ConcurrentHashMap<>();

  private final Account account;
  private int id = -1;
  private int role;
  private String callIdString = "";
  private String remoteContact = "";
  private volatile int state = PJSIP_INV_STATE_NULL;
  private volatile int lastStatusCode;
  /** -1 while no media has been negotiated, otherwise a pjsua_call_media_status. */
  private volatile int mediaStatus = -1;
  private volatile long confirmedAt;
  private volatile long endedAt;
  private volatile boolean deleted;
  private final AudioMedia audio = new AudioMedia();
  final StringBuffer dtmfDigits = new StringBuffer();

  public Call(Account acc) { this(acc, -1); }

  public Call(Account acc, int callId) {
    account = acc;
    if (callId >= 0) {
      id = callId;
      String[] incoming = INCOMING.remove(callId);
      if (incoming != null) {
        role = 1;
        state = PJSIP_INV_STATE_INCOMING;
        callIdString = incoming[0];
        remoteContact = incoming[1];
      }
      CALLS.put(callId, this);
    }
  }

  static int announceIncoming(String callIdString, String remoteContact) {
    int callId = NEXT_ID.getAndIncrement();
    INCOMING.put(callId, new String[] {callIdString, remoteContact});
    return callId;
  }

  static void hangupAll() {
    for (Call c : CALLS.values()) {
      if (c.isActive()) c.hangup(new CallOpParam());
    }
  }

  public void makeCall(String dstUri, CallOpParam prm) {
    if (id >= 0) throw new IllegalStateException("Call already made");
    id = NEXT_ID.getAndIncrement();
    role = 0;
    callIdString = UUID.randomUUID().toString();
    remoteContact = "<" + dstUri + ">";
    CALLS.put(id, this);
    changeState(PJSIP_INV_STATE_CALLING, 0);
    StandIn.remote(() -> {
      if (deleted || state != PJSIP_INV_STATE_CALLING) return;
      changeMedia(PJSUA_CALL_MEDIA_ACTIVE);
      if (!deleted) changeState(PJSIP_INV_STATE_CONFIRMED, 200);
    });
  }

  public CallInfo getInfo() {
    requireNotDeleted();
    CallInfo ci = new CallInfo();
    ci.id = id;
    ci.role = role;
    ci.callIdString = callIdString;
    ci.state = state;
    ci.stateText = STATE_TEXT[state];
    ci.lastStatusCode = lastStatusCode;
    ci.remoteContact = remoteContact;
    if (mediaStatus >= 0) {
      CallMediaInfo m = new CallMediaInfo();
      m.status = mediaStatus;
      ci.media.add(m);
    }
    ci.connectDuration = new TimeVal(connectedMillis());
    return ci;
  }

  public boolean isActive() {
    return !deleted && id >= 0 && state != PJSIP_INV_STATE_NULL && state != PJSIP_INV_STATE_DISCONNECTED;
  }

  public void answer(CallOpParam prm) {
    requireNotDeleted();
    if (role != 1 || (state != PJSIP_INV_STATE_INCOMING && state != PJSIP_INV_STATE_EARLY)) {
      throw new IllegalStateException("Can't answer a call in state " + STATE_TEXT[state]);
    }
    int code = prm.getStatusCode() == 0 ? 200 : prm.getStatusCode();
    if (code < 200) {
      changeState(PJSIP_INV_STATE_EARLY, code);
    } else if (code < 300) {
      changeMedia(PJSUA_CALL_MEDIA_ACTIVE);
      if (!deleted) changeState(PJSIP_INV_STATE_CONFIRMED, code);
    } else {
      disconnect(code);
    }
  }

  /** BYE on a confirmed call (200), the given code (else 603) rejecting an incoming one, CANCEL (487) otherwise. */
  public void hangup(CallOpParam prm) {
    requireNotDeleted();
    if (!isActive()) throw new IllegalStateException("Call is not active");
    int code;
    if (state == PJSIP_INV_STATE_CONFIRMED) {
      code = 200;
    } else if (role == 1) {
      code = prm.getStatusCode() >= 300 ? prm.getStatusCode() : 603;
    } else {
      code = 487;
    }
    disconnect(code);
  }

  public void setHold(CallOpParam prm) {
    requireConfirmed();
    changeMedia(PJSUA_CALL_MEDIA_LOCAL_HOLD);
  }

  public void reinvite(CallOpParam prm) {
    requireConfirmed();
    changeMedia((prm.getOpt().getFlag() & 1) != 0 ? PJSUA_CALL_MEDIA_ACTIVE : mediaStatus);
  }

  public void dialDtmf(String digits) {
    if (!isActive()) throw new IllegalStateException("Call is not active");
    // The digits are only appended to dtmfDigits here, whereas pjsua2 sends them to the remote
    // party.
    dtmfDigits.append(digits);
  }

  public Media getMedia(long medIdx) {
    return medIdx == 0 && mediaStatus > PJSUA_CALL_MEDIA_NONE ? audio : null;
  }

  public StreamInfo getStreamInfo(long medIdx) {
    requireMedia(medIdx);
    // The codec is read from the endpoint's current priorities on each call, so changing
    // priorities mid-call changes what is reported. pjsua2 reports the codec negotiated for the
    // stream.
    String[] codec = Endpoint.instance().activeCodec().getCodecId().split("/");
    StreamInfo si = new StreamInfo();
    si.codecName = codec[0];
    si.codecClockRate = Long.parseLong(codec[1]);
    return si;
  }

  /** One 20 ms packet each way for every 20 ms connected; nothing lost, no jitter. */
  public StreamStat getStreamStat(long medIdx) {
    requireMedia(medIdx);
    long millis = connectedMillis();
    StreamStat stat = new StreamStat();
    for (RtcpStreamStat s : new RtcpStreamStat[] {stat.rtcp.rxStat, stat.rtcp.txStat}) {
      s.pkt = millis / 20;
      s.update = new TimeVal(millis);
    }
    return stat;
  }

  /** Frees the call; an active one ends without further callbacks, as in pjsua2. */
  public synchronized void delete() {
    if (deleted) return;
    if (isActive()) {
      state = PJSIP_INV_STATE_DISCONNECTED;
      endedAt = System.currentTimeMillis();
    }
    deleted = true;
    if (id >= 0) CALLS.remove(id, this);
  }

  public void onCallState(OnCallStateParam prm) {}
  public void onCallMediaState(OnCallMediaStateParam prm) {}
  /**
   * This stub never calls this, whereas pjsua2 calls it on each SIP transaction state change of
   * the call.
   */
  public void onCallTsxState(OnCallTsxStateParam prm) {}
  public void onStreamDestroyed(OnStreamDestroyedParam prm) {}

  void disconnect(int code) {
    boolean hadMedia = mediaStatus > PJSUA_CALL_MEDIA_NONE;
    if (mediaStatus >= 0) mediaStatus = PJSUA_CALL_MEDIA_NONE;
    endedAt = System.currentTimeMillis();
    if (hadMedia) onStreamDestroyed(new OnStreamDestroyedParam());
    if (!deleted) changeState(PJSIP_INV_STATE_DISCONNECTED, code);
    if (id >= 0) CALLS.remove(id, this);
  }

  int state() { return state; }

  private void changeState(int newState, int code) {
    state = newState;
    lastStatusCode = code;
    if (newState == PJSIP_INV_STATE_CONFIRMED) confirmedAt = System.currentTimeMillis();
    if (newState == PJSIP_INV_STATE_DISCONNECTED && endedAt == 0) endedAt = System.currentTimeMillis();
    onCallState(new OnCallStateParam());
  }

  private void changeMedia(int status) {
    mediaStatus = status;
    onCallMediaState(new OnCallMediaStateParam());
  }

  private long connectedMillis() {
    if (confirmedAt == 0) return 0;
    return (endedAt != 0 ? endedAt : System.currentTimeMillis()) - confirmedAt;
  }

  private void requireNotDeleted() {
    if (deleted) throw new IllegalStateException("Call was deleted");
  }

  private void requireConfirmed() {
    requireNotDeleted();
    if (state != PJSIP_INV_STATE_CONFIRMED) throw new IllegalStateException("Call is not confirmed");
  }

  private void requireMedia(long medIdx) {
    requireNotDeleted();
    if (medIdx != 0 || mediaStatus < 0) throw new IllegalArgumentException("No media at index " + medIdx);
  }
}
