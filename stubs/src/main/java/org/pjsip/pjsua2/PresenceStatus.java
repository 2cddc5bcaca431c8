// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class PresenceStatus {
  /** pjsua_buddy_status: 0 unknown, 1 online, 2 offline. */
  int status;
  String statusText = "";

  public int getStatus() { return status; }
  public String getStatusText() { return statusText; }
}
