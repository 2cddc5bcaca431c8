// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** One hit: Matomo HTTP API parameters by name (e_c, e_a, url, action_name, c_n, dimension1, ec_id ...). */
public class TrackMe {
  private final Map<String, String> params = new LinkedHashMap<>();

  public TrackMe() {}

  public TrackMe(TrackMe base) { params.putAll(base.params); }

  public synchronized TrackMe set(String name, Object value) {
    if (value == null) params.remove(name);
    else params.put(name, String.valueOf(value));
    return this;
  }

  public synchronized String get(String name) { return params.get(name); }

  public synchronized Map<String, String> toMap() { return new LinkedHashMap<>(params); }

  @Override
  public synchronized String toString() { return params.toString(); }
}
