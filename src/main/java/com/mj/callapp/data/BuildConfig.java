package com.mj.callapp.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mj.callapp.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mjapp";
  public static final String API_BASE_URL = "https://api.voiceapp.example:8443/api/v2";
  public static final long VERSION_CODE = 9477L;
  public static final long BUILD_TIME = 1762489948L;
  public static final String FILE_PROVIDER_AUTHORITY = "com.ralretra.fileProvider";
  public static final long DEFAULT_TIMEOUT_SECONDS = 10L;
  public static final String ANALYTICS_URL = "https://stats.voiceapp.example/piwik.php";
  public static final boolean LOGGING_ENABLED = true;
  public static final String USER_AGENT = "mje/5.3.8.170181A0";
}
