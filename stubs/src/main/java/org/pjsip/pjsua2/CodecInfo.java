// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class CodecInfo {
  final String codecId;
  short priority;

  CodecInfo(String codecId, short priority) {
    this.codecId = codecId;
    this.priority = priority;
  }

  public String getCodecId() { return codecId; }
  public String getDesc() { return ""; }
  public short getPriority() { return priority; }
}
