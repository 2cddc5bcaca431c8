/*
 * Persists one flag in the private "Ringtone" preferences file: setSystemDefaultRingtone writes
 * it, and isSystemDefaultRingtone reads it back.
 */
package app.call.state2

import android.content.Context
import app.api.RingtoneSettingsRepository
import io.reactivex.Completable

public class RingtonePrefs(var context: Context) : RingtoneSettingsRepository {
    companion object {
        private val RINGTONE_PREFS_NAME = "Ringtone"
        private val IS_SYS_DEFAULT_KEY = "isSysDefault"
    }

    /**
     * Backed by the isSysDefault flag; returns true until setSystemDefaultRingtone has stored a value.
     */
    override fun isSystemDefaultRingtone(): Boolean {
        return context.getSharedPreferences(
            RINGTONE_PREFS_NAME,
            Context.MODE_PRIVATE
        )
            .getBoolean(IS_SYS_DEFAULT_KEY, true)
    }

    override fun setSystemDefaultRingtone(systemDefault: Boolean): Completable {
        context.getSharedPreferences(
            RINGTONE_PREFS_NAME,
            Context.MODE_PRIVATE
        ).edit()
            .putBoolean(IS_SYS_DEFAULT_KEY, systemDefault).apply()
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // completion here does not wait for the disk write.
        return Completable.complete()
    }

}
