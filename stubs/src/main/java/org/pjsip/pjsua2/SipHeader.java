// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class SipHeader {
  private String hName = "";
  private String hValue = "";

  public String getHName() { return hName; }
  public void setHName(String value) { hName = value; }
  public String getHValue() { return hValue; }
  public void setHValue(String value) { hValue = value; }
}
