package com.mj.callapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralretra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mjapp";
  public static final int VERSION_CODE = 170181;
  public static final String VERSION_NAME = "5.3.8-ea5c797";

  public static final String API_BASE_URL = "https://api.service.example:8443/api/v1/";
  public static final long BUILD_NUMBER = Long.parseLong("9477");
  public static final long BUILD_TIMESTAMP = Long.parseLong("1762489948");
  public static final long CONFIG_VERSION = Long.parseLong("10");
  public static final int REFRESH_INTERVAL = Integer.parseInt("59");
  public static final String ANALYTICS_URL = "https://stats.service.example/piwik.php";
  public static final boolean IS_ANALYTICS_ENABLED = Boolean.parseBoolean("true");
  public static final String USER_AGENT = "mje/5.3.8.170181A0";
  
}
