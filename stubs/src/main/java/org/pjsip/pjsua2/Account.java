// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

/**
 * Registration always succeeds at once: create/modify/setRegistration(true) report onRegState with
 * 200 and the configured timeout as expiration; unregistering (setRegistration(false),
 * deleteAccount, delete) reports 200 with expiration 0.
 */
public class Account {
  static final java.util.List<Account> ACCOUNTS = new java.util.concurrent.CopyOnWriteArrayList<>();
  private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

  private int id = -1;
  AccountConfig config;
  private boolean registered;
  private int regStatus;
  private long regExpires;
  private int cseq;

  public Account() {}

  public void create(AccountConfig cfg) { create(cfg, false); }

  /**
   * makeDefault is ignored here, whereas pjsua2 makes the new account the default one.
   */
  public void create(AccountConfig cfg, boolean makeDefault) {
    if (isValid()) throw new IllegalStateException("Account already created");
    // Ids only grow and are never reused, and there is no cap on accounts. pjsua instead hands out
    // slots from a fixed-size account table.
    id = NEXT_ID.getAndIncrement();
    config = cfg;
    ACCOUNTS.add(this);
    register(true);
  }

  public void modify(AccountConfig cfg) {
    requireValid();
    config = cfg;
    register(true);
  }

  public void setRegistration(boolean renew) {
    requireValid();
    register(renew);
  }

  public boolean isValid() { return id >= 0; }

  public AccountInfo getInfo() {
    requireValid();
    AccountInfo info = new AccountInfo();
    info.id = id;
    info.uri = config.getIdUri();
    info.regIsActive = registered;
    info.regStatus = regStatus;
    info.regExpiresSec = regExpires;
    return info;
  }

  /** Vendor-only member (not in stock pjsua2): unregisters and removes the account. */
  public void deleteAccount() {
    if (!isValid()) return;
    if (registered) register(false);
    ACCOUNTS.remove(this);
    id = -1;
  }

  public void delete() { deleteAccount(); }

  public void onIncomingCall(OnIncomingCallParam prm) {}
  public void onInstantMessage(OnInstantMessageParam prm) {}
  public void onInstantMessageStatus(OnInstantMessageStatusParam prm) {}
  public void onMwiInfo(OnMwiInfoParam prm) {}
  public void onRegState(OnRegStateParam prm) {}

  private void requireValid() {
    if (!isValid()) throw new IllegalStateException("Invalid account");
  }

  private void register(boolean renew) {
    if (config.getRegConfig().registrarUri == null || config.getRegConfig().registrarUri.isEmpty()) return;
    long expires = renew ? config.getRegConfig().getTimeoutSec() : 0;
    registered = renew;
    regStatus = 200;
    regExpires = expires;
    cseq++;
    String uri = config.getIdUri();
    OnRegStateParam p = new OnRegStateParam();
    p.code = 200;
    p.reason = "OK";
    p.expiration = expires;
    p.rdata = new SipRxData("Response msg 200/REGISTER/cseq=" + cseq + " (rdata)",
        "SIP/2.0 200 OK\r\n"
            + "From: <" + uri + ">;tag=reg" + id + "\r\n"
            + "To: <" + uri + ">;tag=srv" + id + "\r\n"
            + "Call-ID: reg-" + id + "\r\n"
            + "CSeq: " + cseq + " REGISTER\r\n"
            + "Contact: <" + uri + ">;expires=" + expires + "\r\n"
            + "Expires: " + expires + "\r\n"
            + "Content-Length: 0\r\n");
    // This runs synchronously inside create, modify or setRegistration, while pjsua2 reports it
    // later from its own thread once the registrar answers.
    onRegState(p);
  }

  /** "sip:user@host;params" gives "host". */
  String domain() {
    String uri = config == null ? "" : config.getIdUri();
    String host = uri.substring(uri.indexOf('@') + 1);
    int semi = host.indexOf(';');
    return semi >= 0 ? host.substring(0, semi) : host;
  }
}
