// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class UaConfig {
  boolean mwiUnsolicitedEnabled = true;
  String userAgent = "";
  StringVector nameserver = new StringVector();

  public void setMwiUnsolicitedEnabled(boolean value) { mwiUnsolicitedEnabled = value; }
  public void setUserAgent(String value) { userAgent = value; }
  public void setNameserver(StringVector value) { nameserver = value; }
}
