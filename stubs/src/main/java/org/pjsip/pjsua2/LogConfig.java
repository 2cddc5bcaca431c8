// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class LogConfig {
  LogWriter writer;
  long level = 5;
  long consoleLevel = 4;
  long fileFlags;
  // pjsua2's default: sender, time, microseconds, newline, space, thread switch, indent
  private long decor = 25328;

  public void setWriter(LogWriter value) { writer = value; }
  public void setLevel(long value) { level = value; }
  public void setConsoleLevel(long value) { consoleLevel = value; }
  public void setFileFlags(long value) { fileFlags = value; }
  public long getDecor() { return decor; }
  public void setDecor(long value) { decor = value; }
}
