// Stand-in for the Matomo Android SDK (org.matomo.sdk, analytics), written from the app's callers: the library can't be had here. Sends nothing.
package org.matomo.sdk.extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/** The builder calls the app makes; each with(tracker) hands one TrackMe to Tracker.track. */
public class TrackHelper {
  private final TrackMe base;

  private TrackHelper(TrackMe base) { this.base = base; }

  public static TrackHelper track() { return new TrackHelper(new TrackMe()); }

  /** Sets a custom dimension on every hit built from this helper afterwards. */
  public TrackHelper dimension(int id, String value) {
    base.set("dimension" + id, value);
    return this;
  }

  public Screen screen(String path) { return new Screen(this, path); }

  public EventBuilder event(String category, String action) { return new EventBuilder(this, category, action); }

  public ContentImpression impression(String contentName) { return new ContentImpression(this, contentName); }

  public ContentInteraction interaction(String contentName, String interaction) {
    return new ContentInteraction(this, contentName, interaction);
  }

  public CartUpdate cartUpdate(int grandTotal) { return new CartUpdate(this, grandTotal); }

  public Order order(String orderId, int grandTotal) { return new Order(this, orderId, grandTotal); }

  public ScreenTracking screens(Application app) { return new ScreenTracking(this, app); }

  public abstract static class BaseEvent {
    final TrackMe hit;

    BaseEvent(TrackHelper helper) { hit = new TrackMe(helper.base); }

    /**
     * The hit only goes to Tracker.track, which in this stub just keeps it in memory; the Matomo
     * SDK queues it and dispatches it to the API URL over HTTP.
     */
    public void with(Tracker tracker) { tracker.track(hit); }
  }

  public static class Screen extends BaseEvent {
    Screen(TrackHelper helper, String path) {
      super(helper);
      hit.set("url", path);
    }

    public Screen title(String title) {
      hit.set("action_name", title);
      return this;
    }
  }

  public static class EventBuilder extends BaseEvent {
    EventBuilder(TrackHelper helper, String category, String action) {
      super(helper);
      hit.set("e_c", category).set("e_a", action);
    }

    public EventBuilder path(String path) {
      hit.set("url", path);
      return this;
    }

    public EventBuilder name(String name) {
      hit.set("e_n", name);
      return this;
    }

    public EventBuilder value(Float value) {
      hit.set("e_v", value);
      return this;
    }
  }

  public static class ContentImpression extends BaseEvent {
    ContentImpression(TrackHelper helper, String contentName) {
      super(helper);
      hit.set("c_n", contentName);
    }

    public ContentImpression piece(String contentPiece) {
      hit.set("c_p", contentPiece);
      return this;
    }
  }

  public static class ContentInteraction extends BaseEvent {
    ContentInteraction(TrackHelper helper, String contentName, String interaction) {
      super(helper);
      hit.set("c_n", contentName).set("c_i", interaction);
    }

    public ContentInteraction piece(String contentPiece) {
      hit.set("c_p", contentPiece);
      return this;
    }

    public ContentInteraction target(String contentTarget) {
      hit.set("c_t", contentTarget);
      return this;
    }
  }

  public static class CartUpdate extends BaseEvent {
    CartUpdate(TrackHelper helper, int grandTotal) {
      super(helper);
      hit.set("idgoal", 0).set("revenue", grandTotal);
    }

    public CartUpdate items(EcommerceItems items) {
      hit.set("ec_items", items.toJson());
      return this;
    }
  }

  public static class Order extends BaseEvent {
    Order(TrackHelper helper, String orderId, int grandTotal) {
      super(helper);
      hit.set("idgoal", 0).set("ec_id", orderId).set("revenue", grandTotal);
    }

    public Order items(EcommerceItems items) {
      hit.set("ec_items", items.toJson());
      return this;
    }
  }

  /** with(tracker) tracks a screen view (path "/" + activity class name) each time an activity resumes. */
  public static class ScreenTracking {
    private final TrackHelper helper;
    private final Application app;

    ScreenTracking(TrackHelper helper, Application app) {
      this.helper = helper;
      this.app = app;
    }

    public Application.ActivityLifecycleCallbacks with(Tracker tracker) {
      Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityResumed(Activity activity) {
          String name = activity.getClass().getSimpleName();
          helper.screen("/" + name).title(name).with(tracker);
        }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
      };
      app.registerActivityLifecycleCallbacks(callbacks);
      return callbacks;
    }
  }
}
