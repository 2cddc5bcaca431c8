// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public final class pjmedia_type {
  public static final int PJMEDIA_TYPE_NONE = 0;
  public static final int PJMEDIA_TYPE_AUDIO = 1;
}
