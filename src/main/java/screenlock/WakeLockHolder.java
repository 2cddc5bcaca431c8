/*
 * Stores a single process-wide, nullable wake lock in a static field that callers read or replace.
 */
package screenlock;

import org.jetbrains.annotations.Nullable;

import android.os.PowerManager;

public final class WakeLockHolder {
    @Nullable
    private static PowerManager.WakeLock wakeLock;

    @Nullable
    public static final PowerManager.WakeLock getWakeLock() {
        return wakeLock;
    }

    public static final void setWakeLock(@Nullable PowerManager.WakeLock lock) {
        // Replacing the lock does not release the old one.
        wakeLock = lock;
    }
}
