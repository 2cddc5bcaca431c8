// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class SendInstantMessageParam {
  private String contentType = "text/plain";
  private String content = "";
  private SipTxOption txOption = new SipTxOption();

  public String getContentType() { return contentType; }
  public String getContent() { return content; }
  public void setContent(String value) { content = value; }
  public SipTxOption getTxOption() { return txOption; }
  public void setTxOption(SipTxOption value) { txOption = value; }
}
