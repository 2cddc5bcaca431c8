// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class BuddyInfo {
  /** pjsip_evsub_state: 0 null, 4 active. */
  int subState;
  final PresenceStatus presStatus = new PresenceStatus();

  public int getSubState() { return subState; }
  public PresenceStatus getPresStatus() { return presStatus; }
}
