// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class CallOpParam {
  private final CallSetting opt = new CallSetting();
  private int statusCode;
  private String reason = "";
  private long options;
  private SipTxOption txOption = new SipTxOption();

  public CallOpParam() {}

  public CallOpParam(boolean useDefaultCallSetting) {}

  public CallSetting getOpt() { return opt; }
  public int getStatusCode() { return statusCode; }
  public void setStatusCode(int value) { statusCode = value; }
  public String getReason() { return reason; }
  public long getOptions() { return options; }
  public SipTxOption getTxOption() { return txOption; }
  public void setTxOption(SipTxOption value) { txOption = value; }
}
