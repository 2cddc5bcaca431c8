// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class OnInstantMessageParam {
  String fromUri = "";
  String toUri = "";
  String contactUri = "";
  String contentType = "";
  String msgBody = "";
  SipRxData rdata = new SipRxData("", "");

  public String getFromUri() { return fromUri; }
  public String getToUri() { return toUri; }
  public String getContactUri() { return contactUri; }
  public String getContentType() { return contentType; }
  public String getMsgBody() { return msgBody; }
  public SipRxData getRdata() { return rdata; }
}
