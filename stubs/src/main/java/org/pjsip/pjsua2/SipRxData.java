// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class SipRxData {
  private final String info;
  private final String wholeMsg;

  SipRxData(String info, String wholeMsg) {
    this.info = info;
    this.wholeMsg = wholeMsg;
  }

  public String getInfo() { return info; }
  public String getWholeMsg() { return wholeMsg; }
}
