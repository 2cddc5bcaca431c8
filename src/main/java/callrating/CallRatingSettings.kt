/*
 * Stores two boolean call-rating flags in shared preferences. setFlagEnabled and isFlagSet share
 * one key, and setFlag and isFlagCleared share the other. Both reads default to false, so a
 * missing key or a clearFlags call reads as off.
 */
package callrating

import android.content.Context
import app.api.CallRatingSettingsRepository
import io.reactivex.Completable

/**
 * Every member opens the same private "melvaNix" preferences file, so all flags share one store.
 */
class CallRatingSettings(var context: Context) : CallRatingSettingsRepository {
    companion object {
        private const val USER_TOGGLE_KEY = "UserToggle"
        private const val IS_CALL_RATING_ON_KEY = "isMelvaNixOn"
        private const val CALL_RATING_PREFS = "melvaNix"
    }

    /**
     * Removes both keys. apply writes in the background, and the returned Completable is already
     * complete before anyone subscribes.
     */
    override fun clearFlags(): Completable {
        context.getSharedPreferences(CALL_RATING_PREFS, Context.MODE_PRIVATE).edit().clear()
                .apply()
        return Completable.complete()
    }

    override fun isFlagSet(): Boolean =
        context.getSharedPreferences(CALL_RATING_PREFS,
                Context.MODE_PRIVATE).getBoolean(USER_TOGGLE_KEY, false)

    override fun isFlagCleared(): Boolean =
        context.getSharedPreferences(CALL_RATING_PREFS,
                Context.MODE_PRIVATE).getBoolean(IS_CALL_RATING_ON_KEY, false)

    /**
     * The write happens when this method runs, not on subscription, so the flag changes even if
     * nothing subscribes.
     */
    override fun setFlag(isFlagSet: Boolean): Completable {
        context.getSharedPreferences(CALL_RATING_PREFS,
                Context.MODE_PRIVATE).edit().putBoolean(
                IS_CALL_RATING_ON_KEY, isFlagSet).apply()
        return Completable.complete()
    }

    override fun setFlagEnabled(enabled: Boolean): Completable {
        context.getSharedPreferences(CALL_RATING_PREFS,
                Context.MODE_PRIVATE).edit().putBoolean(
                USER_TOGGLE_KEY, enabled).apply()
        return Completable.complete()
    }

}
