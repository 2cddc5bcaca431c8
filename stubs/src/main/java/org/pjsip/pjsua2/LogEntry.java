// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class LogEntry {
  int level;
  String msg = "";

  public int getLevel() { return level; }
  public String getMsg() { return msg; }
}
