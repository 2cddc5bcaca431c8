/*
 * Turns a proximity wake lock on and off through deferred Completables, letting the screen go dark
 * while something is near the sensor. The lock is kept through WakeLockHolder's getter and setter.
 * Only the first ScreenLocker creates it, and later instances reuse that same lock.
 */
package screenlock

import android.content.Context
import android.os.PowerManager
import io.reactivex.Completable
import timber.log.Timber

class ScreenLocker(app: Context) {

    init {
        Timber.d("init")
        val manager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (screenlock.WakeLockHolder.getWakeLock() == null) {
            screenlock.WakeLockHolder.setWakeLock(
                manager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "screenLocker")
            )
        }
    }

    private fun releaseWakeLock() {
        if (screenlock.WakeLockHolder.getWakeLock() != null) {
            // Checking isHeld first makes repeated disables no-ops.
            if (screenlock.WakeLockHolder.getWakeLock()!!.isHeld) {
                screenlock.WakeLockHolder.getWakeLock()!!.release()
                Timber.d("disable - release")
            }
        }
    }

    private fun acquireWakeLock() {
        if (screenlock.WakeLockHolder.getWakeLock() != null) {
            // Acquiring only when the lock is not held means one release is enough to free it.
            if (!screenlock.WakeLockHolder.getWakeLock()!!.isHeld) {
                screenlock.WakeLockHolder.getWakeLock()!!.acquire()
                Timber.d("enable - perform")
            }
        }
    }

    fun disable(): Completable {
        Timber.d("disable")
        // fromAction defers the release until subscription, so calling disable without subscribing
        // only logs.
        return Completable.fromAction { releaseWakeLock() }
    }

    fun enable(): Completable {
        Timber.d("enable")
        return Completable.fromAction { acquireWakeLock() }
    }
}
