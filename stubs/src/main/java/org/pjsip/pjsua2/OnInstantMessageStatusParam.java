// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class OnInstantMessageStatusParam {
  String toUri = "";
  String msgBody = "";
  int code;
  String reason = "";
  SipRxData rdata = new SipRxData("", "");

  public String getToUri() { return toUri; }
  public String getMsgBody() { return msgBody; }
  public int getCode() { return code; }
  public String getReason() { return reason; }
  public SipRxData getRdata() { return rdata; }
}
