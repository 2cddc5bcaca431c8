// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

/** Keeps every hit in memory (getTrackedHits) and sends nothing. */
public class Tracker {
  private final Matomo matomo;
  private final String apiUrl;
  private final int siteId;
  private final List<TrackMe> hits = new ArrayList<>();
  private String userId;

  Tracker(Matomo matomo, String apiUrl, int siteId) {
    this.matomo = matomo;
    this.apiUrl = apiUrl;
    this.siteId = siteId;
  }

  public Matomo getMatomo() { return matomo; }
  public String getAPIUrl() { return apiUrl; }
  public int getSiteId() { return siteId; }

  public synchronized Tracker setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public synchronized String getUserId() { return userId; }

  public synchronized Tracker track(TrackMe trackMe) {
    TrackMe hit = new TrackMe(trackMe);
    if (userId != null) hit.set("uid", userId);
    hits.add(hit);
    return this;
  }

  /** Not in the real SDK: what was tracked, oldest first. */
  public synchronized List<TrackMe> getTrackedHits() { return new ArrayList<>(hits); }
}
