// Stand-in for pjsua2 (org.pjsip.pjsua2, a vendor fork of the native SIP stack), written from the app's callers: the library can't be had here. No network.
package org.pjsip.pjsua2;

public class StringVector {
  private final java.util.List<String> items = new java.util.ArrayList<>();

  public long size() { return items.size(); }
  public boolean isEmpty() { return items.isEmpty(); }
  public String get(int i) { return items.get(i); }
  public void add(String x) { items.add(x); }
  public void clear() { items.clear(); }
}
