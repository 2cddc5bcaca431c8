// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

/** Library lifecycle is bookkeeping only. The newest Endpoint is the instance(). */
public class Endpoint {
  private static Endpoint instance;
  private static final ThreadLocal<Boolean> threadRegistered = ThreadLocal.withInitial(() -> false);

  private final java.util.List<CodecInfo> codecs = new java.util.ArrayList<>();
  private final AudDevManager audDevManager = new AudDevManager();
  private final java.util.concurrent.atomic.AtomicInteger nextTransportId = new java.util.concurrent.atomic.AtomicInteger();
  /** 0 none, 1 created, 2 initialised, 3 started. */
  int libState;
  EpConfig config;

  public Endpoint() {
    for (String id : new String[] {"PCMU/8000/1", "PCMA/8000/1", "G729/8000/1", "G722/16000/1", "GSM/8000/1",
        "iLBC/8000/1", "AMR/8000/1", "G7221/16000/1", "G7221/32000/1"}) {
      codecs.add(new CodecInfo(id, (short) 128));
    }
    synchronized (Endpoint.class) {
      instance = this;
    }
  }

  public static synchronized Endpoint instance() {
    if (instance == null) new Endpoint();
    return instance;
  }

  public void libCreate() {
    libState = 1;
    threadRegistered.set(true);
  }

  public void libInit(EpConfig cfg) {
    config = cfg;
    libState = 2;
  }

  public void libStart() { libState = 3; }

  public int transportCreate(int type, TransportConfig cfg) { return nextTransportId.getAndIncrement(); }

  /** Copies, as pjsua2 returns them. */
  public synchronized CodecInfoVector2 codecEnum2() {
    CodecInfoVector2 v = new CodecInfoVector2();
    for (CodecInfo c : codecs) v.add(new CodecInfo(c.codecId, c.priority));
    return v;
  }

  /** The id may be a prefix ("PCMU/8000"), as in pjsua; an unknown id throws. */
  public synchronized void codecSetPriority(String codecId, short priority) {
    boolean found = false;
    for (CodecInfo c : codecs) {
      if (c.codecId.startsWith(codecId)) {
        c.priority = priority;
        found = true;
      }
    }
    if (!found) throw new IllegalArgumentException("Codec not found: " + codecId);
  }

  /** The enabled codec of highest priority, which every call's stream uses. */
  synchronized CodecInfo activeCodec() {
    CodecInfo best = codecs.get(0);
    for (CodecInfo c : codecs) if (c.priority > best.priority) best = c;
    return best;
  }

  public AudDevManager audDevManager() { return audDevManager; }

  public void hangupAllCalls() { Call.hangupAll(); }

  public boolean libIsThreadRegistered() { return threadRegistered.get(); }

  public void libRegisterThread(String name) { threadRegistered.set(true); }
}
