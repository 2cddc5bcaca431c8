package screenlock

import android.content.Context
import android.os.PowerManager
import io.reactivex.Completable
import timber.log.Timber

class ScreenLocker(app: Context) {

    init {
        Timber.a("init")
        val manager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock lives in WakeLockHolder and is created only when none exists, so later
        // instances reuse it.
        if (screenlock.WakeLockHolder.getWakeLock() == null) {
            screenlock.WakeLockHolder.setWakeLock(
                manager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "screenLocker")
            )
        }
    }

    /**
     * The isHeld checks make repeated disable or enable calls no-ops.
     */
    private fun releaseWakeLock() {
        if (screenlock.WakeLockHolder.getWakeLock() != null) {
            if (screenlock.WakeLockHolder.getWakeLock()!!.isHeld) {
                screenlock.WakeLockHolder.getWakeLock()!!.release()
                Timber.a("disable - release")
            }
        }
    }

    private fun acquireWakeLock() {
        if (screenlock.WakeLockHolder.getWakeLock() != null) {
            if (!screenlock.WakeLockHolder.getWakeLock()!!.isHeld) {
                screenlock.WakeLockHolder.getWakeLock()!!.acquire()
                Timber.a("enable - perform")
            }
        }
    }

    /**
     * Nothing is released until the returned Completable is subscribed.
     */
    fun disable(): Completable {
        Timber.a("disable")
        return Completable.fromAction { releaseWakeLock() }
    }

    fun enable(): Completable {
        Timber.a("enable")
        return Completable.fromAction { acquireWakeLock() }
    }
}
