// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class AccountConfig {
  private String idUri = "";
  private final AccountNatConfig natConfig = new AccountNatConfig();
  private final AccountRegConfig regConfig = new AccountRegConfig();
  private final AccountSipConfig sipConfig = new AccountSipConfig();

  public String getIdUri() { return idUri; }
  public void setIdUri(String value) { idUri = value; }
  public AccountNatConfig getNatConfig() { return natConfig; }
  public AccountRegConfig getRegConfig() { return regConfig; }
  public AccountSipConfig getSipConfig() { return sipConfig; }
}
