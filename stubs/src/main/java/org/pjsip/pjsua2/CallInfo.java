// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class CallInfo {
  int id;
  /** pjsip_role_e: 0 UAC (outgoing), 1 UAS (incoming). */
  int role;
  String callIdString = "";
  int state;
  String stateText = "";
  int lastStatusCode;
  String remoteContact = "";
  final CallMediaInfoVector media = new CallMediaInfoVector();
  TimeVal connectDuration = new TimeVal(0);

  public int getId() { return id; }
  public int getRole() { return role; }
  public String getCallIdString() { return callIdString; }
  public int getState() { return state; }
  public String getStateText() { return stateText; }
  public int getLastStatusCode() { return lastStatusCode; }
  public String getRemoteContact() { return remoteContact; }
  public CallMediaInfoVector getMedia() { return media; }
  public TimeVal getConnectDuration() { return connectDuration; }
}
