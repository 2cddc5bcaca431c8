// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class RtcpStreamStat {
  TimeVal update = new TimeVal(0);
  long pkt;
  long loss;
  long reorder;
  long discard;
  long dup;
  final MathStat jitterUsec = new MathStat();

  public TimeVal getUpdate() { return update; }
  public long getPkt() { return pkt; }
  public long getLoss() { return loss; }
  public long getReorder() { return reorder; }
  public long getDiscard() { return discard; }
  public long getDup() { return dup; }
  public MathStat getJitterUsec() { return jitterUsec; }
}
