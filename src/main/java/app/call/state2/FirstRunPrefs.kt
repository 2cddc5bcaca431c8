/*
 * Stores two boolean flags in private SharedPreferences files and exposes them through
 * SyncSettings. setAutoSync and isAutoSync share the "First" file and key, which reads true until
 * written. setAutoSyncEnabled and isEnabled share the "FormedWithoutReboot" file, which reads
 * false until written. Writes use apply(), so each returned Completable completes at once, before
 * the value reaches disk.
 */
package app.call.state2

import android.content.Context
import app.api.SyncSettings
import io.reactivex.Completable

public class FirstRunPrefs(var context: Context) : SyncSettings {

    companion object {
        private val FIRST_PREFS_NAME = "First"
        private val IS_FIRST_KEY = "isFirst"

        private val FORMED_PREFS_NAME = "FormedWithoutReboot"
        private val IS_FORMED_KEY = "isAlreadyFormedWithoutReboot"
    }

    override fun remove(): Completable = TODO("not implemented")

    override fun setAutoSync(autoSync: Boolean): Completable {
        context.getSharedPreferences(FIRST_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(
            IS_FIRST_KEY,
            autoSync
        ).apply()
        return Completable.complete()
    }

    override fun isEnabled(): Boolean {
        return context.getSharedPreferences(FORMED_PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(IS_FORMED_KEY, false)
    }

    override fun setAutoSyncEnabled(enabled: Boolean): Completable {
        context.getSharedPreferences(FORMED_PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(
                IS_FORMED_KEY,
                enabled
            ).apply()

        return Completable.complete()
    }

    override fun isAutoSync(): Boolean {
        return context.getSharedPreferences(FIRST_PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(IS_FIRST_KEY, true)
    }
}
