// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk;

public class TrackerBuilder {
  private final String apiUrl;
  private final int siteId;

  public TrackerBuilder(String apiUrl, int siteId) {
    this.apiUrl = apiUrl;
    this.siteId = siteId;
  }

  public static TrackerBuilder createDefault(String apiUrl, int siteId) { return new TrackerBuilder(apiUrl, siteId); }

  public Tracker build(Matomo matomo) { return new Tracker(matomo, apiUrl, siteId); }
}
