// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class CallSetting {
  /** pjsua_call_flag bits; 1 is PJSUA_CALL_UNHOLD. */
  private long flag;

  public long getFlag() { return flag; }
  public void setFlag(long value) { flag = value; }
}
