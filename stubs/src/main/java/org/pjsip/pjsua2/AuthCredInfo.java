// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class AuthCredInfo {
  final String scheme;
  final String realm;
  final String username;
  final int dataType;
  final String data;
  String akaK = "";
  /** Vendor-only flag; kept, nothing is encrypted here. */
  boolean mjEncryption;

  public AuthCredInfo(String scheme, String realm, String userName, int dataType, String data) {
    this.scheme = scheme;
    this.realm = realm;
    this.username = userName;
    this.dataType = dataType;
    this.data = data;
  }

  public void setAkaK(String value) { akaK = value; }

  /** Vendor-only member (not in stock pjsua2). */
  public void setMjEncryption(boolean value) { mjEncryption = value; }
}
