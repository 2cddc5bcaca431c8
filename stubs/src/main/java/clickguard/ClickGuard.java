// Stand-in for a small click-guard library (not served), written from the app's one caller
// (BindingUtils.setGuardedClick): guard(view) lets the view's click listener run once per second.
package clickguard;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Replaces the view's current click listener, read by reflection, with one that drops clicks
 * within a second of the last.
 */
public final class ClickGuard {
    static final long WATCH_PERIOD_MS = 1000;

    private ClickGuard() {
    }

    public static void guard(View view) {
        View.OnClickListener listener = currentListener(view);
        if (listener == null) return;
        long[] last = {-WATCH_PERIOD_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] < WATCH_PERIOD_MS) return;
            last[0] = now;
            listener.onClick(v);
        });
    }

    private static View.OnClickListener currentListener(View view) {
        try {
            Method getInfo = View.class.getDeclaredMethod("getListenerInfo");
            getInfo.setAccessible(true);
            Object info = getInfo.invoke(view);
            Field field = info.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            return (View.OnClickListener) field.get(info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
