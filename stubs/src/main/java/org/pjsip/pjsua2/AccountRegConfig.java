// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class AccountRegConfig {
  String registrarUri = "";
  private long timeoutSec = 300;
  private final SipHeaderVector headers = new SipHeaderVector();

  public void setRegistrarUri(String value) { registrarUri = value; }
  public long getTimeoutSec() { return timeoutSec; }
  public void setTimeoutSec(long value) { timeoutSec = value; }
  public SipHeaderVector getHeaders() { return headers; }
}
