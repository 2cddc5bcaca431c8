// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class AccountInfo {
  int id;
  String uri = "";
  boolean regIsActive;
  int regStatus;
  long regExpiresSec;

  public String getUri() { return uri; }
  public boolean getRegIsActive() { return regIsActive; }
  public int getRegStatus() { return regStatus; }
  public long getRegExpiresSec() { return regExpiresSec; }

  @Override
  public String toString() {
    return "AccountInfo{id=" + id + ", uri=" + uri + ", regIsActive=" + regIsActive + ", regStatus=" + regStatus
        + ", regExpiresSec=" + regExpiresSec + "}";
  }
}
