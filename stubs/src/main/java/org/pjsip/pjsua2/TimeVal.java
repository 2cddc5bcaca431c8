// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class TimeVal {
  long sec;
  long msec;

  TimeVal(long millis) {
    sec = millis / 1000;
    msec = millis % 1000;
  }

  public long getSec() { return sec; }
  public long getMsec() { return msec; }
}
