// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class OnRegStateParam {
  int code;
  String reason = "";
  SipRxData rdata = new SipRxData("", "");
  long expiration;

  public int getCode() { return code; }
  public String getReason() { return reason; }
  public SipRxData getRdata() { return rdata; }
  public long getExpiration() { return expiration; }
}
