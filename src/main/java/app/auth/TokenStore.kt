/*
 * Caches an id token and a refresh token in memory and backs them with private SharedPreferences.
 * The getters read preferences only while the cached value is empty. Because saving skips empty
 * values, clearing has to remove the keys explicitly.
 */
package app.auth

import android.content.Context
import app.db.user.RealmConfigurations
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class TokenStore(private val ctx: Context) {

  /**
   * An empty string means not cached, so the getters fall back to preferences.
   */
  private var idToken: String = ""
  private var refToken: String = ""

  fun clearTokens(): Completable {
    Timber.d("---- clear tokens ${RealmConfigurations.describeRealmState()}")
    return Completable.fromAction {
      idToken = ""
      refToken = ""
      ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
          .remove(ID_TOKEN_KEY).remove(REF_TOKEN_KEY).apply()
    }
        .andThen(saveTokens("", ""))
  }

  val token: Single<String>
    get() {
      // This logs when the getter is called, not when the Single is subscribed.
      Timber.d("---- getToken: cached: ${idToken.isNotEmpty()}")
      return Single.fromCallable {
        if (idToken.isEmpty()) {
          val preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
          idToken = preferences.getString(ID_TOKEN_KEY, "") ?: ""
        }
        idToken
      }
    }

  val refreshToken: Single<String>
    get() = Single.fromCallable {
      if (refToken.isEmpty()) {
        val preferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        refToken = preferences.getString(REF_TOKEN_KEY, "") ?: ""
      }
      refToken
    }

  /**
   * Saving with only idToken empties the cached refresh token but keeps the stored one. The
   * refreshToken getter then reloads the old value.
   */
  fun saveTokens(idToken: String, refreshToken: String = ""): Completable =
    Completable.fromAction {
      Timber.d("---- setTokens")
      this.idToken = idToken
      refToken = refreshToken
      val sharedPreferences = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
      if (idToken.isNotEmpty()) {
        sharedPreferences.edit().putString(ID_TOKEN_KEY, idToken).apply()
      }
      if (refreshToken.isNotEmpty()) {
        sharedPreferences.edit().putString(REF_TOKEN_KEY, refreshToken).apply()
      }
    }

  companion object {

    private const val PREFS_NAME = "MJ_Token"
    private const val ID_TOKEN_KEY = "idToken"
    private const val REF_TOKEN_KEY = "refToken"
  }
}
