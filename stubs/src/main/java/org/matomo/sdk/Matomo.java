// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {
  private static Matomo instance;
  private final Context context;

  private Matomo(Context context) { this.context = context; }

  public static synchronized Matomo getInstance(Context context) {
    if (instance == null) instance = new Matomo(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    return instance;
  }

  public Context getContext() { return context; }
}
