// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

/** Never delivered by the stand-in (no SIP transactions happen here). */
public class OnCallTsxStateParam {
  private final SipEvent e = new SipEvent();

  public SipEvent getE() { return e; }
}
