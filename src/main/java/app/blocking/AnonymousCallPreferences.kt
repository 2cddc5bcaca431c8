/*
 * Stores the anonymous-call blocking on/off flag in a private SharedPreferences file, behind the
 * AutoSyncToggle contract. setEnabled writes the flag and isEnabled reads the same key.
 */
package app.blocking

import android.content.Context
import app.api.AutoSyncToggle
import io.reactivex.Completable

internal class AnonymousCallPreferences(var context: Context) : AutoSyncToggle {

    override fun setEnabled(enabled: Boolean): Completable {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(BLOCKED_KEY, enabled)
                .apply()

        // apply() writes to disk in the background, but the in-memory preferences update at once,
        // so an immediate isEnabled sees the new value.
        return Completable.complete()
    }

    override fun isEnabled(): Boolean {
        // Returns false when nothing has been stored yet.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(BLOCKED_KEY, false)
    }

    companion object {
        private const val PREFS_NAME = "AnonymousCall"
        private const val BLOCKED_KEY = "isAnonymousCallBlocked"
    }
}
