// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

/** A subscribed buddy shows as active and online; messages are delivered at once with 200. */
public class Buddy {
  private Account account;
  private BuddyConfig config;

  public Buddy() {}

  public void create(Account acc, BuddyConfig cfg) {
    if (acc == null || !acc.isValid()) throw new IllegalArgumentException("Invalid account");
    account = acc;
    config = cfg;
  }

  public BuddyInfo getInfo() {
    requireCreated();
    BuddyInfo info = new BuddyInfo();
    if (config.subscribe) {
      info.subState = 4;
      info.presStatus.status = 1;
    }
    return info;
  }

  /** Reports onInstantMessageStatus(200) to the account and records the message for StandIn.sentMessages(). */
  public void sendInstantMessage(SendInstantMessageParam prm) {
    requireCreated();
    StandIn.SENT.add(new StandIn.SentMessage(config.uri, prm.getContent(), prm.getContentType(), prm.getTxOption()));
    OnInstantMessageStatusParam p = new OnInstantMessageStatusParam();
    p.toUri = config.uri;
    p.msgBody = prm.getContent();
    p.code = 200;
    p.reason = "OK";
    p.rdata = new SipRxData("Response msg 200/MESSAGE/cseq=1 (rdata)",
        "SIP/2.0 200 OK\r\nTo: <" + config.uri + ">\r\nCSeq: 1 MESSAGE\r\nContent-Length: 0\r\n");
    account.onInstantMessageStatus(p);
  }

  public void delete() {
    account = null;
    config = null;
  }

  public void onBuddyState() {}

  private void requireCreated() {
    if (account == null) throw new IllegalStateException("Buddy not created");
  }
}
