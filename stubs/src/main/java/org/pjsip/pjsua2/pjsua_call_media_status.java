// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public final class pjsua_call_media_status {
  public static final int PJSUA_CALL_MEDIA_NONE = 0;
  public static final int PJSUA_CALL_MEDIA_ACTIVE = 1;
  public static final int PJSUA_CALL_MEDIA_LOCAL_HOLD = 2;
  public static final int PJSUA_CALL_MEDIA_REMOTE_HOLD = 3;
}
