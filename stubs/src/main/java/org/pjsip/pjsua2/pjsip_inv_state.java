// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public final class pjsip_inv_state {
  public static final int PJSIP_INV_STATE_NULL = 0;
  public static final int PJSIP_INV_STATE_CALLING = 1;
  public static final int PJSIP_INV_STATE_INCOMING = 2;
  public static final int PJSIP_INV_STATE_EARLY = 3;
  public static final int PJSIP_INV_STATE_CONNECTING = 4;
  public static final int PJSIP_INV_STATE_CONFIRMED = 5;
  public static final int PJSIP_INV_STATE_DISCONNECTED = 6;
}
